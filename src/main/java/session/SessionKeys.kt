/*
 * Holds the S2.e key named "session_id" used to store the session id string.
 */
package session

internal object SessionKeys {
    val sessionIdKey: S2.e<String> = S2.e("session_id")
}
