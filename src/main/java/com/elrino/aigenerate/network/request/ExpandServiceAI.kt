/*
 * Retrofit endpoints for image outpainting, also called expanding. A presigned-link GET and the
 * inherited pushImageToServer PUT handle the upload. A POST sends ExpandAiParams and returns an
 * ExpandResponse.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.model.expand.ExpandResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ExpandServiceAI: PushImageService {
    @GET("/api/v5/image-outpainting/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/image-outpainting")
    suspend fun genExpandImage(
        @Body request: ExpandAiParams
    ): Response<ExpandResponse>
}
