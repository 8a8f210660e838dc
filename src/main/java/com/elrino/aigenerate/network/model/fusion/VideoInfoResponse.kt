package com.elrino.aigenerate.network.model.fusion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Reply of GET /api/v5/image-2-video/video/{videoId}: the job's details (Success), a failure the
 * server reports with a status code (Failed), or an error body (Error).
 */
sealed class VideoInfoResponse {
    data class Success(
        @field:b_2("statusCode")
        val statusCode: Int = 200,
        @field:b_2("message")
        val message: String = "",
        @field:b_2("data")
        val data: VideoInfo? = null,
    ) : VideoInfoResponse()

    data class Failed(
        @field:b_2("statusCode")
        val statusCode: Int,
        @field:b_2("message")
        val message: String = "",
    ) : VideoInfoResponse()

    data class Error(
        @field:b_2("statusCode")
        val statusCode: Int,
        @field:b_2("message")
        val message: String = "",
    ) : VideoInfoResponse()

    data class VideoInfo(
        @field:b_2("result")
        val result: VideoResult? = null,
    )

    /**
     * videoStatus is the status string the server sent; status is it read as a VideoStatus.
     */
    data class VideoResult(
        @field:b_2("status")
        val videoStatus: String? = null,
        @field:b_2("resultFile")
        val resultFile: String? = null,
    ) {
        val status: VideoStatus
            get() = VideoStatus.values().firstOrNull { it.name.equals(videoStatus, ignoreCase = true) } ?: VideoStatus.UNKNOWN
    }

    enum class VideoStatus { PENDING, PROCESSING, COMPLETED, FAILED, UNKNOWN }
}
