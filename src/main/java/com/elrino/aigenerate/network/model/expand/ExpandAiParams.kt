package com.elrino.aigenerate.network.model.expand

import com.google.gson.annotations.SerializedName as b_2
import kotlin.random.Random

/**
 * Defaults are 0.2 per side, maxSize 880 and 20 steps. The seed default is evaluated on each
 * construction, so default-built instances may carry different seeds and compare unequal.
 */
data class ExpandAiParams(
    @b_2("file")
    val file: String,
    @b_2("prompt")
    val prompt: String? = null,
    @b_2("negativePrompt")
    val negativePrompt: String? = null,
    @b_2("leftScale")
    val leftScale: Float = 0.2f,
    @b_2("rightScale")
    val rightScale: Float = 0.2f,
    @b_2("upScale")
    val upScale: Float = 0.2f,
    @b_2("downScale")
    val downScale: Float = 0.2f,
    @b_2("maxSize")
    val maxSize: Int = 880,
    @b_2("guidanceScale")
    val guidanceScale: Int = 7,
    @b_2("numInferenceSteps")
    val numInferenceSteps: Int = 20,
    // Random seed in the range [1, 100000) when none is given
    @b_2("seed")
    val seed: Int = Random.nextInt(1, 100000),
    @b_2("acceptNSFW")
    val acceptNSFW: Boolean = false,
    @b_2("aiFamily")
    val aiFamily: String = "out-painting"
)
