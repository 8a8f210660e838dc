/*
 * Retrofit endpoints for v5 beauty processing. The interface offers a presigned-link GET and the
 * inherited upload PUT. Two POST methods go to the same path and differ only in the body they
 * serialize.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.beauty.BeautyRequest
import com.elrino.aigenerate.network.model.beauty.BeautyResponse
import com.elrino.aigenerate.network.model.beauty.BodyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FaceBeautyServiceAi : PushImageService{
    @GET("/api/v5/beauty/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/beauty")
    suspend fun genFaceBeautyImage(
        @Body request: BeautyRequest
    ): Response<BeautyResponse>
    /**
     * Same URL as genFaceBeautyImage. Only the BodyRequest payload separates body beautifying from
     * face beautifying, and both parse into BeautyResponse.
     */
    @POST("/api/v5/beauty")
    suspend fun genBodyBeautifyImage(
        @Body request: BodyRequest
    ): Response<BeautyResponse>
}
