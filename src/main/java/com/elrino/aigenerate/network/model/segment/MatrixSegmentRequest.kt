/*
 * One integer point, mapped by Gson to and from the JSON keys x and y.
 */
package com.elrino.aigenerate.network.model.segment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class MatrixSegmentRequest(
    @field:JsonField("x") val x: Int,
    @field:JsonField("y") val y: Int
)
