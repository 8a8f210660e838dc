package com.elrino.aigenerate.network.model

import hb.b_2

/**
 * Generic envelope whose only field holds the payload of type T.
 */
data class ApiResponse<T>(
    @b_2("data")
    val data: T
)
