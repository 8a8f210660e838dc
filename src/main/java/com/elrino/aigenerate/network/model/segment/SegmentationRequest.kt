/*
 * Describes one segmented object: a class name, the left, top, right and bottom edges of its box,
 * and a list of matrix points.
 */
package com.elrino.aigenerate.network.model.segment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class SegmentationRequest(
    @field:JsonField("className") val className: String,
    @field:JsonField("xLeft") val xLeft: Int,
    @field:JsonField("yTop") val yTop: Int,
    @field:JsonField("xRight") val xRight: Int,
    @field:JsonField("yBottom") val yBottom: Int,
    @field:JsonField("matrix") val matrix: List<MatrixSegmentRequest>
)
