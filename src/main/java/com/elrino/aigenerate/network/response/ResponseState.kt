/*
 * Models a call outcome as Success with data or Error with an error, a code and optional metadata;
 * onError and onSuccess run only for their case and return the same instance, so they can be
 * chained.
 */
package com.elrino.aigenerate.network.response

sealed class ResponseState<out G, out T> {
    data class Success<out G>(val data: G) : ResponseState<G, Nothing>()
    data class Error<out T : Any>(val error: T, val code: Int, val metadata: Any? = null) :
        ResponseState<Nothing, T>()

    fun isError(): Boolean {
        return this is Error<*>
    }

    fun isSuccess(): Boolean {
        return this is Success<*>
    }

    fun onError(action: (T) -> Unit): ResponseState<G, T> {
        if (this is Error) {
            action(this.error)
        }
        return this
    }

    fun onSuccess(action: (G) -> Unit): ResponseState<G, T> {
        if (this is Success) {
            action(this.data)
        }
        return this
    }
}
