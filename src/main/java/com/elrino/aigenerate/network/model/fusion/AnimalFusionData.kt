package com.elrino.aigenerate.network.model.fusion

import com.google.gson.annotations.SerializedName

/**
 * Data of a started image-to-video job: the id its details are fetched by later.
 */
data class AnimalFusionData(
    @field:SerializedName("videoId")
    val videoId: String = "",
)
