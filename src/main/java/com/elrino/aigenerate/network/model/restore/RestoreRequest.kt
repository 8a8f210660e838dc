/*
 * JSON request body for restoring an image, holding a single "file" string.
 */
package com.elrino.aigenerate.network.model.restore

import com.google.gson.annotations.SerializedName as JsonField

data class RestoreRequest(
    @field:JsonField("file")
    val file: String
)
