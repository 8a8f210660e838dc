package com.elrino.aigenerate.network.model.fusion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response from animal fusion API
 */
sealed class AnimalFusionResponse {
    /**
     * Success response
     */
    data class Success(
        @field:b_2("statusCode")
        val statusCode: Int,
        @field:b_2("message")
        val message: String,
        @field:b_2("data")
        val data: AnimalFusionData,
        @field:b_2("timestamp")
        val timestamp: Long = System.currentTimeMillis()
    ) : AnimalFusionResponse()
    
    /**
     * Error response
     */
    data class Error(
        @field:b_2("correlationId")
        val correlationId: String = "",
        @field:b_2("statusCode")
        val statusCode: Int,
        @field:b_2("timestamp")
        val timestamp: String = "",
        @field:b_2("path")
        val path: String = "",
        @field:b_2("message")
        val message: String = ""
    ) : AnimalFusionResponse()
}
