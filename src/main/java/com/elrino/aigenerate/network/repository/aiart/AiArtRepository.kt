/*
 * Declares the contract for generating AI art from parameters, giving back a file or an error.
 */
package com.elrino.aigenerate.network.repository.aiart

import com.elrino.aigenerate.network.model.AiArtParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface AiArtRepository {
    suspend fun genArtAi(
        artParams: AiArtParams
    ): ResponseState<File, Throwable>
}
