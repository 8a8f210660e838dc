package com.elrino.aigenerate.network.model.fusion

import com.google.gson.annotations.SerializedName

/**
 * Request for animal fusion API
 */
data class AnimalFusionRequest(
    @field:SerializedName("notificationProvider")
    val notificationProvider: String,
    @field:SerializedName("notificationId")
    val notificationId: String,
    @field:SerializedName("files")
    val files: List<String>,
    @field:SerializedName("mode")
    val mode: String,
    @field:SerializedName("keepFace")
    val keepFace: Boolean = false,
    @field:SerializedName("positivePrompt")
    val positivePrompt: String? = null,
    @field:SerializedName("positivePrompt2")
    val positivePrompt2: String? = null,
    @field:SerializedName("positivePrompt3")
    val positivePrompt3: String? = null,
    @field:SerializedName("negativePrompt")
    val negativePrompt: String? = null,
    @field:SerializedName("width")
    val width: Int? = null,
    @field:SerializedName("height")
    val height: Int? = null,
    @field:SerializedName("loraName")
    val loraName: String? = null,
)
