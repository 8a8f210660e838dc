/*
 * Retrofit endpoints for fitting. A presigned-link GET and the inherited pushImageToServer PUT
 * handle the upload. A POST sends a FittingRequest and returns a FittingResponse.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.fitting.FittingRequest
import com.elrino.aigenerate.network.model.fitting.FittingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FittingService: PushImageService {
    @GET("/api/v5/fitting/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/fitting")
    suspend fun getFittingImage(
        @Body request: FittingRequest
    ): Response<FittingResponse>
}
