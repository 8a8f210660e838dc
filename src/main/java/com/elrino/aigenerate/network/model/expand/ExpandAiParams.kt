/*
 * Request body for an out-painting job, serialized by Gson, holding a required file string plus
 * optional prompts and tuning values. Each property is written under the JSON key named in its
 * SerializedName annotation, which matches the property name.
 */
package com.elrino.aigenerate.network.model.expand

import com.google.gson.annotations.SerializedName
import kotlin.random.Random

/**
 * Defaults are evaluated on each construction, so two instances built without a seed usually get
 * different seeds and compare unequal. The four edge scales default to 0.2 each, with maxSize 880,
 * guidanceScale 7 and 20 inference steps.
 */
data class ExpandAiParams(
    @SerializedName("file")
    val file: String,
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("negativePrompt")
    val negativePrompt: String? = null,
    @SerializedName("leftScale")
    val leftScale: Float = 0.2f,
    @SerializedName("rightScale")
    val rightScale: Float = 0.2f,
    @SerializedName("upScale")
    val upScale: Float = 0.2f,
    @SerializedName("downScale")
    val downScale: Float = 0.2f,
    @SerializedName("maxSize")
    val maxSize: Int = 880,
    @SerializedName("guidanceScale")
    val guidanceScale: Int = 7,
    @SerializedName("numInferenceSteps")
    val numInferenceSteps: Int = 20,
    // Random seed in the range [1, 100000) when none is given
    @SerializedName("seed")
    val seed: Int = Random.nextInt(1, 100000),
    @SerializedName("acceptNSFW")
    val acceptNSFW: Boolean = false,
    @SerializedName("aiFamily")
    val aiFamily: String = "out-painting"
)
