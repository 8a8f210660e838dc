/*
 * Retrofit endpoints for premium art generation. The interface offers a presigned-link GET,
 * inherits pushImageToServer for the PUT upload, and has a POST that sends an AiArtPremiumRequest.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.aistyle.AiArtPremiumRequest
import com.elrino.aigenerate.network.model.aistyle.AiArtResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ArtPremiumServiceAI: PushImageService {
    @GET("/api/v5/art-premium/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    /**
     * It returns the same AiArtResponse type as the standard art endpoint.
     */
    @POST("/api/v5/art-premium")
    suspend fun genArtAiPremium(
        @Body request: AiArtPremiumRequest
    ): Response<AiArtResponse>
}
