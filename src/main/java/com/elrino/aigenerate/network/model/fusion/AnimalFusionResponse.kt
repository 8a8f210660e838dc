package com.elrino.aigenerate.network.model.fusion

import com.google.gson.annotations.SerializedName

/**
 * Response from animal fusion API
 */
sealed class AnimalFusionResponse {
    /**
     * Success response
     */
    data class Success(
        @field:SerializedName("statusCode")
        val statusCode: Int,
        @field:SerializedName("message")
        val message: String,
        @field:SerializedName("data")
        val data: AnimalFusionData,
        @field:SerializedName("timestamp")
        val timestamp: Long = System.currentTimeMillis()
    ) : AnimalFusionResponse()
    
    /**
     * Error response
     */
    data class Error(
        @field:SerializedName("correlationId")
        val correlationId: String = "",
        @field:SerializedName("statusCode")
        val statusCode: Int,
        @field:SerializedName("timestamp")
        val timestamp: String = "",
        @field:SerializedName("path")
        val path: String = "",
        @field:SerializedName("message")
        val message: String = ""
    ) : AnimalFusionResponse()
}
