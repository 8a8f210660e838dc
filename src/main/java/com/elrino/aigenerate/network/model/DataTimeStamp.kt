/*
 * Maps a numeric timestamp with its string form, kept intact through code shrinking.
 */
package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataTimeStamp(
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("timestring")
    val timestring: String
)
