/*
 * Retrofit endpoints for segmentation. A presigned-link GET and the inherited pushImageToServer
 * PUT handle the upload. A POST sends a SegmentRequest and returns a ResponseSegment.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.model.segment.SegmentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SegmentationServiceAI : PushImageService {
    @GET("/api/v5/segment/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/segment")
    suspend fun getSegmentationObject(
        @Body request: SegmentRequest
    ): Response<ResponseSegment>
}
