/*
 * Retrofit endpoints for background removal. A presigned-link GET and the inherited
 * pushImageToServer PUT handle the upload. A POST sends a RemoveBgRequest and returns a
 * RemoveBgResponse.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.remove_background.RemoveBgRequest
import com.elrino.aigenerate.network.model.remove_background.RemoveBgResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoveBgServiceAI : PushImageService {
    @GET("/api/v5/remove-background/presigned-link")
    suspend fun getLink() : Response<PresignedLink>

    @POST("/api/v5/remove-background")
    suspend fun genRemoveBgImage(
        @Body request: RemoveBgRequest
    ): Response<RemoveBgResponse>
}
