/*
 * Contract for expanding an image described by ExpandAiParams, returning either a result or an
 * error state.
 */
package com.elrino.aigenerate.network.repository.expand

import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface ExpandRepository {
    suspend fun genExpandAi(expandAiParams: ExpandAiParams): ResponseState<File?, Throwable?>
}
