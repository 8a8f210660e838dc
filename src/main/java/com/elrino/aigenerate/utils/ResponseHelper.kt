/*
 * Runs a Retrofit call and turns its outcome into a Kotlin Result.
 */
package com.elrino.aigenerate.utils

import kotlin.Result
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
suspend fun <T, R> handleResponseApi(
    execute: suspend () -> Response<T>,
    mapData: (T) -> Result<R>,
): Result<R> {
    // Non-2xx responses fail with the HTTP message, and exceptions thrown by execute or mapData
    // also become failures.
    return try {
        val response = execute()
        if (response.isSuccessful)
            mapData(response.body() as T)
        else Result.failure(Throwable(response.message()))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
