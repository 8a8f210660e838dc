/*
 * Declares a suspending call that takes an input image path, a cloth image path and a cloth type,
 * and returns a File result wrapped in ResponseState.
 */
package com.elrino.aigenerate.network.repository.fitting

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface FittingRepository {
    suspend fun fittingImage(
        inputImagePath: String,
        clothImagePath: String,
        clothType: String
    ): ResponseState<File, Throwable>
}
