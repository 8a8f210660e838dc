/*
 * Declares a suspend call that removes a masked region from an image and returns a ResponseState.
 */
package com.elrino.aigenerate.network.repository.removeobject

import android.util.Size
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface RemoveObjectRepository {
    suspend fun removeObject(
        file: File, mask: File, size: Size? = null,
    ): ResponseState<File, Throwable>
}
