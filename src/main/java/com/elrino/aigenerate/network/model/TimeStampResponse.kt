/*
 * Holds one Gson-mapped "data" field, null when absent; @Keep stops shrinking from removing the
 * class.
 */
package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class TimeStampResponse(
	@field:JsonField("data")
	val data: DataTimeStamp?=null
)
