/*
 * Retrofit endpoints for the image-to-video feature. They pair a presigned-link GET with the
 * inherited pushImageToServer PUT for uploading, a POST that starts generation, and a GET that
 * reads a video's details by id.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.fusion.AnimalFusionRequest
import com.elrino.aigenerate.network.model.fusion.AnimalFusionResponse
import com.elrino.aigenerate.network.model.fusion.VideoInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Being internal, this interface is visible only inside its own module.
 */
internal interface AnimalFusionServiceAI: PushImageService {
    @GET("/api/v5/image-2-video/presigned-link")
    suspend fun getPreSignedLink(): Response<PresignedLink>

    @POST("/api/v5/image-2-video")
    suspend fun generateVideo(
        @Body request: AnimalFusionRequest
    ): Response<AnimalFusionResponse>

    /**
     * Retrofit URL-encodes videoId into this path segment.
     */
    @GET("/api/v5/image-2-video/video/{videoId}")
    suspend fun getVideoInfo(
        @Path("videoId") videoId: String
    ): Response<VideoInfoResponse>
}
