/*
 * Wraps an id, a name and a list of animal fusion styles, each defaulting to empty when its key is
 * absent.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

data class AnimalFusionDataResponse(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("data")
    val data: List<StyleAnimalFusionResponse> = emptyList(),
)
