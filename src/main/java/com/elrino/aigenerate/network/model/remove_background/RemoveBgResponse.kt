/*
 * Wraps the background-removal reply, whose result is read from the JSON key "data".
 */
package com.elrino.aigenerate.network.model.remove_background

import com.google.gson.annotations.SerializedName as JsonField

class RemoveBgResponse(
    @field:JsonField("data")
    val data: RemoveBgResponseData
)
