/*
 * Declares a suspend call that restores the image at a given path.
 */
package com.elrino.aigenerate.network.repository.restore

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface RestoreRepository {
    suspend fun genRestoreAi(file: String): ResponseState<File, Throwable>
}
