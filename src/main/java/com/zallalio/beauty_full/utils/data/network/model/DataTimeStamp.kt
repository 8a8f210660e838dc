package com.zallalio.beauty_full.utils.data.network.model

import androidx.annotation.Keep
import hb.b_2

/**
 * Keep stops code shrinking from removing or renaming this class or its fields.
 */
@Keep
data class DataTimeStamp(
    @b_2("timestamp") val timestamp: Long,
    @b_2("timestring") val timestring: String
)
