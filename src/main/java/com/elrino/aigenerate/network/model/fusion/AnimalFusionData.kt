package com.elrino.aigenerate.network.model.fusion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Data of a started image-to-video job: the id its details are fetched by later.
 */
data class AnimalFusionData(
    @field:b_2("videoId")
    val videoId: String = "",
)
