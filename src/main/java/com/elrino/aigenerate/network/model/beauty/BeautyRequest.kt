package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only file is required; every adjustment defaults to null unless the caller sets it.
 */
data class BeautyRequest(
    @b_2("file") val file: String,
    @b_2("eyes") val eyes: Int? = null,
    @b_2("vLine") val vLine: Int? = null,
    @b_2("smile") val smile: Int? = null,
    @b_2("lipsColor") val lipsColor: String? = null,
    @b_2("teethWhitening") val teethWhitening: Boolean? = null,
    @b_2("smooth") val smooth: Boolean? = null,
    @b_2("denoise") val denoise: Boolean? = null,
)
