/*
 * Runs the inpainting call on the IO dispatcher and maps its reply. A 2xx reply with a body
 * becomes Success with that raw body; any other reply becomes an Error with the HTTP message and
 * code.
 */
package com.elrino.aigenerate.network.repository.inpainting

import com.elrino.aigenerate.network.request.InPaintingServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.ResponseBody

class InPaintingRepositoryImpl(
    private val inPaintingService: InPaintingServiceAI,
) : InPaintingRepository {

    override suspend fun genInPainting(request: RequestBody): ResponseState<ResponseBody, Throwable> =
        withContext(Dispatchers.IO) {
            try {
                // execute() blocks the thread, which is why the call sits inside
                // withContext(Dispatchers.IO); anything it throws becomes an Error with 9999.
                val response = inPaintingService.genInPaintingImage(request).execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ResponseState.Success(body)
                } else {
                    ResponseState.Error(Throwable(response.message()), response.code())
                }
            } catch (t: Throwable) {
                ResponseState.Error(t, 9999)
            }
        }
}
