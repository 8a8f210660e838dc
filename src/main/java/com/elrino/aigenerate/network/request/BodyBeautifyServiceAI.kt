/*
 * A plain Retrofit Call that posts a raw request body to the v4 beauty endpoint and returns the
 * unparsed response body.
 */
package com.elrino.aigenerate.network.request

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BodyBeautifyServiceAI {
    @POST("/api/v4/beauty")
    fun genBodyBeautifyImage(@Body request: RequestBody): Call<ResponseBody>
}
