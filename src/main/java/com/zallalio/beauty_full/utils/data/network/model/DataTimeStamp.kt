/*
 * Gson model pairing a numeric timestamp with its string form, kept by @Keep.
 */
package com.zallalio.beauty_full.utils.data.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataTimeStamp(
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("timestring") val timestring: String
)
