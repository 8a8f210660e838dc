/*
 * Retrofit endpoints for standard AI art. The interface offers a presigned-link GET, inherits
 * pushImageToServer for the PUT upload, and has a POST that takes an AiArtRequest and returns an
 * AiArtResponse.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.aistyle.AiArtRequest
import com.elrino.aigenerate.network.model.aistyle.AiArtResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ArtServiceAI: PushImageService {
    @GET("/api/v5/image-ai/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/image-ai")
    suspend fun genArtAi(
        @Body request: AiArtRequest
    ): Response<AiArtResponse>
}
