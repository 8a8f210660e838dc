/*
 * Retrofit endpoints for image restoration. A presigned-link GET and the inherited
 * pushImageToServer PUT handle the upload. A POST sends a RestoreRequest and returns a
 * RestoreResponse.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.restore.RestoreRequest
import com.elrino.aigenerate.network.model.restore.RestoreResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RestoreServiceAI: PushImageService {
    @GET("/api/v5/image-restore/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/image-restore")
    suspend fun genRestoreImage(
        @Body request: RestoreRequest
    ): Response<RestoreResponse>
}
