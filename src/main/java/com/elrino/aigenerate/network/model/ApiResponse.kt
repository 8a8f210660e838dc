package com.elrino.aigenerate.network.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Generic envelope whose only field holds the payload of type T.
 */
data class ApiResponse<T>(
    @b_2("data")
    val data: T
)
