/*
 * An exception that carries a numeric code along with its message.
 */
package app.beauty2

class BeautyException(val code: Int, message: String) : Exception(message)
