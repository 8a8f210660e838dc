/*
 * Declares one Retrofit call that fetches a server timestamp as a raw Response.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.TimeStampResponse
import retrofit2.Response
import retrofit2.http.GET

interface TimeStampServiceAI {

    @GET("/timestamp")
    suspend fun getTimestamp(): Response<TimeStampResponse>
}
