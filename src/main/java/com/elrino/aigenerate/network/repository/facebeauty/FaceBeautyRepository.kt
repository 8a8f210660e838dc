/*
 * Declares a suspending call that turns FaceBeautyParams into a File result wrapped in
 * ResponseState.
 */
package com.elrino.aigenerate.network.repository.facebeauty

import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface FaceBeautyRepository {
    suspend fun getFaceBeautyAi(
        params: FaceBeautyParams,
    ): ResponseState<File, Throwable>
}
