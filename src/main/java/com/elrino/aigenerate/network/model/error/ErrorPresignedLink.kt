/*
 * Throwable holding an optional cause, message and integer code.
 */
package com.elrino.aigenerate.network.model.error

data class ErrorPresignedLink(
    override val cause: Throwable? = null,
    override val message: String? = null,
    val code: Int? = null
) : Throwable(message, cause)
