package com.elrino.aigenerate.network.model

import hb.JsonField

data class Link(
    @field:JsonField("url") val url: String,
    @field:JsonField("path") val path: String
)
