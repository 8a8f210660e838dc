package com.elrino.aigenerate.network.model.fusion

import com.google.gson.annotations.SerializedName

/**
 * Reply of GET /api/v5/image-2-video/video/{videoId}: the job's details (Success), a failure the
 * server reports with a status code (Failed), or an error body (Error).
 */
sealed class VideoInfoResponse {
    data class Success(
        @field:SerializedName("statusCode")
        val statusCode: Int = 200,
        @field:SerializedName("message")
        val message: String = "",
        @field:SerializedName("data")
        val data: VideoInfo? = null,
    ) : VideoInfoResponse()

    data class Failed(
        @field:SerializedName("statusCode")
        val statusCode: Int,
        @field:SerializedName("message")
        val message: String = "",
    ) : VideoInfoResponse()

    data class Error(
        @field:SerializedName("statusCode")
        val statusCode: Int,
        @field:SerializedName("message")
        val message: String = "",
    ) : VideoInfoResponse()

    data class VideoInfo(
        @field:SerializedName("result")
        val result: VideoResult? = null,
    )

    /**
     * videoStatus is the status string the server sent; status is it read as a VideoStatus.
     */
    data class VideoResult(
        @field:SerializedName("status")
        val videoStatus: String? = null,
        @field:SerializedName("resultFile")
        val resultFile: String? = null,
    ) {
        val status: VideoStatus
            get() = VideoStatus.values().firstOrNull { it.name.equals(videoStatus, ignoreCase = true) } ?: VideoStatus.UNKNOWN
    }

    enum class VideoStatus { PENDING, PROCESSING, COMPLETED, FAILED, UNKNOWN }
}
