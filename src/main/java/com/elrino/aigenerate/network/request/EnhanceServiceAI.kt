/*
 * Retrofit endpoints for image enhancement. A presigned-link GET and the inherited
 * pushImageToServer PUT handle the upload. A POST sends an EnhanceRequest and returns an
 * EnhanceResponse.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.enhance.EnhanceRequest
import com.elrino.aigenerate.network.model.enhance.EnhanceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface EnhanceServiceAI: PushImageService {
    @GET("/api/v5/image-enhance/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/image-enhance")
    suspend fun genEnhanceImage(
        @Body request: EnhanceRequest
    ): Response<EnhanceResponse>
}
