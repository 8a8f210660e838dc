/*
 * Turns Retrofit's callback-based Call into suspend functions that return a ResponseState instead
 * of throwing. Each function enqueues the call and suspends until a callback resumes the
 * continuation. It then maps the outcome to a code: the HTTP status for server replies, 9999 for
 * transport failures and 1002 when 30 seconds pass. The two functions run the same logic, one for
 * a ResponseBody and one for a ResponseSegment body.
 */
package com.elrino.aigenerate.network.response

import com.elrino.aigenerate.network.model.segment.ResponseSegment
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

suspend fun Call<ResponseBody>.enqueueCallResult(): ResponseState<Response<ResponseBody>, Throwable> {
    // Null when the call does not complete within 30 seconds
    val response: ResponseState<Response<ResponseBody>, Throwable>? =
        withTimeoutOrNull(30.seconds) {
            suspendCancellableCoroutine {
                // On timeout or outer cancellation this cancels the underlying Call so the request
                // stops; a callback that arrives after cancellation tries to resume a cancelled
                // continuation, which is ignored.
                it.invokeOnCancellation { this@enqueueCallResult.cancel() }
                this@enqueueCallResult.enqueue(object : Callback<ResponseBody> {
                    // I/O errors and converter exceptions arrive here with no HTTP status, so 9999
                    // marks them apart from real status codes.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        it.resume(
                            ResponseState.Error(
                                t,
                                9999,
                            )
                        )
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // For a non-2xx reply the error body is read in full as the message; if
                        // there is no error body, the Throwable's message is null.
                        if (!response.isSuccessful) {
                            it.resume(
                                ResponseState.Error(
                                    Throwable(response.errorBody()?.string()),
                                    response.code()
                                )
                            )
                        } else {
                            // A 2xx reply with no body, such as a 204, becomes an Error that keeps
                            // its status, so Success here only ever holds a non-null body.
                            if (response.body() == null) {
                                it.resume(
                                    ResponseState.Error(
                                        Throwable("unknown_error_message"),
                                        response.code()
                                    )
                                )
                            } else {
                                it.resume(
                                    ResponseState.Success(
                                        response
                                    )
                                )
                            }
                        }
                    }
                })
            }
        }
    // Null means the 30-second limit elapsed; code 1002 separates a timeout from transport
    // failures (9999) and HTTP statuses.
    return response ?: ResponseState.Error(Throwable("error_time_out_message"), 1002)
}

/**
 * Mirrors enqueueCallResult for calls whose body is converted to ResponseSegment, so a change to
 * one should be made in both.
 */
suspend fun Call<ResponseSegment>.enqueueCallSegmentResult(): ResponseState<Response<ResponseSegment>, Throwable> {
    // Null when the call does not complete within 30 seconds
    val response: ResponseState<Response<ResponseSegment>, Throwable>? =
        withTimeoutOrNull(30.seconds) {
            suspendCancellableCoroutine {
                it.invokeOnCancellation { this@enqueueCallSegmentResult.cancel() }
                this@enqueueCallSegmentResult.enqueue(object : Callback<ResponseSegment> {
                    override fun onFailure(call: Call<ResponseSegment>, t: Throwable) {
                        it.resume(
                            ResponseState.Error(
                                t,
                                9999,
                            )
                        )
                    }

                    override fun onResponse(
                        call: Call<ResponseSegment>,
                        response: Response<ResponseSegment>
                    ) {
                        if (!response.isSuccessful) {
                            it.resume(
                                ResponseState.Error(
                                    Throwable(response.errorBody()?.string()),
                                    response.code()
                                )
                            )
                        } else {
                            if (response.body() == null) {
                                it.resume(
                                    ResponseState.Error(
                                        Throwable("unknown_error_message"),
                                        response.code()
                                    )
                                )
                            } else {
                                it.resume(
                                    ResponseState.Success(
                                        response
                                    )
                                )
                            }
                        }
                    }
                })
            }
        }
    return response ?: ResponseState.Error(Throwable("error_time_out_message"), 1002)
}
