/*
 * Bundles an origin image path with optional face adjustments; each adjustment defaults to null
 * when omitted.
 */
package com.elrino.aigenerate.network.model

data class FaceBeautyParams(
    val pathImageOrigin: String,
    val eyes: Int? = null,
    val vLine: Int? = null,
    val smile: Int? = null,
    val lipsColor: String? = null,
    val teethWhitening: Boolean? = null,
    val smooth: Boolean? = null,
    val denoise: Boolean? = null,
)
