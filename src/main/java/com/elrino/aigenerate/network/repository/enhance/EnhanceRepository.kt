/*
 * Contract for enhancing an image given by its path, returning a result state.
 */
package com.elrino.aigenerate.network.repository.enhance

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface EnhanceRepository {
    suspend fun genEnhanceImageAi(file: String): ResponseState<File?, Throwable?>
}
