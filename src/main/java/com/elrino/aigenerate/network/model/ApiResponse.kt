/*
 * Wraps a payload of any type found under the "data" key.
 */
package com.elrino.aigenerate.network.model

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("data")
    val data: T
)
