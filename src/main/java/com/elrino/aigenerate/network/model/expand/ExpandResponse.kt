/*
 * Gson target for a response whose JSON wraps its payload in a "data" object.
 */
package com.elrino.aigenerate.network.model.expand

import com.google.gson.annotations.SerializedName

class ExpandResponse(
    @SerializedName("data")
    val data: ExpandResponseData
)
