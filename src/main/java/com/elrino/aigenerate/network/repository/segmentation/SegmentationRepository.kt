/*
 * Declares the contract for turning a local image file into a segmentation result wrapped in a
 * response state.
 */
package com.elrino.aigenerate.network.repository.segmentation

import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface SegmentationRepository {
    suspend fun getSegmentObject(
        file: File
    ): ResponseState<ResponseSegment, Throwable>?
}
