/*
 * JSON request body for background removal, holding a single "file" string.
 */
package com.elrino.aigenerate.network.model.remove_background

import com.google.gson.annotations.SerializedName as JsonField

data class RemoveBgRequest(
    @field:JsonField("file")
    val file: String
)
