/*
 * Wraps the object-removal reply, whose result is read from the JSON key "data".
 */
package com.elrino.aigenerate.network.model.remove_object

import com.google.gson.annotations.SerializedName as JsonField

data class RemoveObjectResponse(
    @field:JsonField("data")
    val data: RemoveObjectData
)
