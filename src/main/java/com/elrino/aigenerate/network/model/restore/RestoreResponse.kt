package com.elrino.aigenerate.network.model.restore

import serialization.JsonField

class RestoreResponse(
    @field:JsonField("data")
    val data: RestoreResponseData
)
