/*
 * Body of an enhancement request, which carries only the "file" value.
 */
package com.elrino.aigenerate.network.model.enhance

import com.google.gson.annotations.SerializedName

data class EnhanceRequest (
    @field:SerializedName("file")
    val file: String
)
