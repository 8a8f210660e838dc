package com.elrino.aigenerate.network.model.fusion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request for animal fusion API
 */
data class AnimalFusionRequest(
    @field:b_2("notificationProvider")
    val notificationProvider: String,
    @field:b_2("notificationId")
    val notificationId: String,
    @field:b_2("files")
    val files: List<String>,
    @field:b_2("mode")
    val mode: String,
    @field:b_2("keepFace")
    val keepFace: Boolean = false,
    @field:b_2("positivePrompt")
    val positivePrompt: String? = null,
    @field:b_2("positivePrompt2")
    val positivePrompt2: String? = null,
    @field:b_2("positivePrompt3")
    val positivePrompt3: String? = null,
    @field:b_2("negativePrompt")
    val negativePrompt: String? = null,
    @field:b_2("width")
    val width: Int? = null,
    @field:b_2("height")
    val height: Int? = null,
    @field:b_2("loraName")
    val loraName: String? = null,
)
