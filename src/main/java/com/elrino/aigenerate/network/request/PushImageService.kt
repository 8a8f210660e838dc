/*
 * A shared PUT that uploads a raw request body to any absolute URL passed in at call time.
 */
package com.elrino.aigenerate.network.request

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface PushImageService {
    @PUT
    suspend fun pushImageToServer(
        @Url url: String,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
