package com.elrino.aigenerate.network.model.remove_object

import serialization.JsonField

/**
 * A data class, unlike RemoveBgResponse and RestoreResponse, so equals compares data.
 */
data class RemoveObjectResponse(
    @field:JsonField("data")
    val data: RemoveObjectData
)
