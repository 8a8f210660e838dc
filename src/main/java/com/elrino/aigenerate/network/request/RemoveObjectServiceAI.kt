/*
 * Retrofit endpoints for object removal. A presigned-link GET and the inherited pushImageToServer
 * PUT handle the upload. A POST sends a RemoveObjectRequest and returns a RemoveObjectResponse.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.remove_object.RemoveObjectRequest
import com.elrino.aigenerate.network.model.remove_object.RemoveObjectResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoveObjectServiceAI : PushImageService {

    @GET("/api/v5/remove-object/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/remove-object")
    suspend fun removeObjectImage(
        @Body request: RemoveObjectRequest
    ): Response<RemoveObjectResponse>
}
