package com.zallalio.beauty_full.utils.data.network.model

import androidx.annotation.Keep
import hb.b_2

/**
 * data is null unless it is supplied, so check it before reading timestamp.
 */
@Keep
data class TimeStampResponse(
    @b_2("data") val data: DataTimeStamp? = null
)
