/*
 * Wraps the restore reply, whose result is read from the JSON key "data".
 */
package com.elrino.aigenerate.network.model.restore

import com.google.gson.annotations.SerializedName as JsonField

class RestoreResponse(
    @field:JsonField("data")
    val data: RestoreResponseData
)
