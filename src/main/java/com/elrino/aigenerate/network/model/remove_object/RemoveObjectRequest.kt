/*
 * JSON request body for object removal, sending a "file" string together with a "mask" string.
 */
package com.elrino.aigenerate.network.model.remove_object

import com.google.gson.annotations.SerializedName as JsonField

data class RemoveObjectRequest(
    @field:JsonField("file")
    val file: String,
    @field:JsonField("mask")
    val mask: String
)
