/*
 * Response envelope whose JSON key status maps to statusCode, beside a message and the
 * TextToImageData result, all nullable.
 */
package com.elrino.aigenerate.network.model.texttoimage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
class TextToImageResponse(
    @field:JsonField("status") val statusCode: String?,
    @field:JsonField("message") val message: String?,
    @field:JsonField("data") val data: TextToImageData?,
)
