package com.elrino.aigenerate.network.repository.remove_background

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface RemoveBgRepository {
    /**
     * Uploads the image at the path and answers the downloaded result without background.
     */
    suspend fun genRemoveBg(file: String): ResponseState<File, Throwable>
}
