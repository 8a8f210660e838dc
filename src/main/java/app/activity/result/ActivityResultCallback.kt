/*
 * Lets this package name the AndroidX activity-result callback type directly.
 */
package app.activity.result

typealias ActivityResultCallback<O> = androidx.activity.result.ActivityResultCallback<O>
