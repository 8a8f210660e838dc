package com.zallalio.beauty_full.utils.data.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Keep stops code shrinking from removing or renaming this class or its fields.
 */
@Keep
data class DataTimeStamp(
    @b_2("timestamp") val timestamp: Long,
    @b_2("timestring") val timestring: String
)
