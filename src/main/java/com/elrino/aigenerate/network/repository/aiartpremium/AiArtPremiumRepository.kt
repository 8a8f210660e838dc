/*
 * Declares the contract for premium AI art generation, giving back a file or an error.
 */
package com.elrino.aigenerate.network.repository.aiartpremium

import com.elrino.aigenerate.network.model.AiArtParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface AiArtPremiumRepository {
    suspend fun genArtAiPremium(
        artParams: AiArtParams
    ): ResponseState<File, Throwable>
}
