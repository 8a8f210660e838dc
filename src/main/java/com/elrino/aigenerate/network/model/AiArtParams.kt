/*
 * Holds the inputs for one generation request; only pathImageOrigin is required.
 */
package com.elrino.aigenerate.network.model

import kotlin.random.Random

/**
 * The default seed is drawn per instance from 1 to 99999, and copy() keeps it.
 */
data class AiArtParams(
    val pathImageOrigin: String,
    val styleId: String? = null,
    val style: String? = null,
    val positivePrompt: String? = null,
    val negativePrompt: String? = null,
    val imageSize: Int? = null,
    val fixHeight: Int? = null,
    val fixWidth: Int? = null,
    val fixWidthAndHeight: Boolean? = null,
    val useControlnet: Boolean? = null,
    val applyPulid: Boolean? = null,
    val seed: Int? = Random.nextInt(1, 100000),
    val fastMode: Boolean? = null
)
