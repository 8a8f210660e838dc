/*
 * Gson wrapper whose "data" field holds a DataTimeStamp, null when absent.
 */
package com.zallalio.beauty_full.utils.data.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeStampResponse(
    @SerializedName("data") val data: DataTimeStamp? = null
)
