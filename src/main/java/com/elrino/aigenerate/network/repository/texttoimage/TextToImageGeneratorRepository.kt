/*
 * Declares turning text-to-image options into a String result that may be null.
 */
package com.elrino.aigenerate.network.repository.texttoimage

import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions

interface TextToImageGeneratorRepository {
    suspend fun generateImageFromText(
        textToImageOptions: TextToImageOptions
    ): String?
}
