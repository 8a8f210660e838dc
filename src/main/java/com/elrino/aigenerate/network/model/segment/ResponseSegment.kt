/*
 * Wraps a list of segmentation entries under the JSON key data.
 */
package com.elrino.aigenerate.network.model.segment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class ResponseSegment(
    @field:JsonField("data") val data: List<SegmentationRequest> = listOf()
)
