/*
 * Carries a single file string under the JSON key file.
 */
package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName as JsonField

data class SegmentRequest(
    @field:JsonField("file") val file: String,
)
