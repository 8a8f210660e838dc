package com.elrino.aigenerate.network.repository.inpainting

import com.elrino.aigenerate.network.response.ResponseState
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Inpainting: sends the caller's request body and answers the raw reply body.
 */
interface InPaintingRepository {
    suspend fun genInPainting(request: RequestBody): ResponseState<ResponseBody, Throwable>
}
