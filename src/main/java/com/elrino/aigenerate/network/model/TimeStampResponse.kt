package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import hb.JsonField

@Keep
data class TimeStampResponse(
	@field:JsonField("data")
	val data: DataTimeStamp?=null
)
