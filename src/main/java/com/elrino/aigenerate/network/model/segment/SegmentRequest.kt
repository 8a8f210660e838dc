package com.elrino.aigenerate.network.model.segment

import json.JsonField

/**
 * Request body carrying the file as a single string under key file.
 */
data class SegmentRequest(
    @field:JsonField("file") val file: String,
)
