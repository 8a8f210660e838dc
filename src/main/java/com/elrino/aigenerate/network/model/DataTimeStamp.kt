package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class DataTimeStamp(
    @b_2("timestamp")
    val timestamp: Long,
    @b_2("timestring")
    val timestring: String
)
