package com.elrino.aigenerate.network.repository.fusion

import com.elrino.aigenerate.network.model.fusion.AnimalFusionRequest
import com.elrino.aigenerate.network.model.fusion.VideoInfoResponse
import com.elrino.aigenerate.network.response.ResponseState
import kotlinx.coroutines.flow.Flow

/**
 * Image-to-video: start a job from a photo (answers its video id), then read or poll its details.
 */
interface AnimalFusionRepository {
    suspend fun getVideoInfo(videoId: String): ResponseState<VideoInfoResponse, Throwable>

    suspend fun initiateVideoGeneration(request: AnimalFusionRequest): ResponseState<String, Throwable>

    fun observeVideoInfo(videoId: String): Flow<ResponseState<VideoInfoResponse, Throwable>>

    suspend fun pollVideoInfoUntilReady(videoId: String, delayMs: Long): ResponseState<VideoInfoResponse, Throwable>
}
