/*
 * Declares one suspend call that turns a local image path, a body seed and a string into a
 * ResponseState holding a File or a Throwable.
 */
package com.elrino.aigenerate.network.repository.bodybeautify

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface BodyBeautifyRepository {
    suspend fun genBodyBeautifyImageAi(
        imagePath: String,
        bodySeed: Int,
        url: String
    ): ResponseState<File, Throwable>
}
