package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so the no-argument constructor works.
 */
data class AnimalFusionDataResponse(
    @b_2("id")
    val id: String = "",
    @b_2("name")
    val name: String = "",
    @b_2("data")
    val data: List<StyleAnimalFusionResponse> = emptyList(),
)
