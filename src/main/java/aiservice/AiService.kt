package aiservice

import android.util.Size
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

/**
 * The erase feature's AI calls: find the objects in a photo, and remove the masked ones.
 * AiServiceImpl serves them through the segment and remove-object repositories.
 */
interface AiService {
    suspend fun getSegmentObject(file: File): ResponseState<ResponseSegment, Throwable>?

    suspend fun removeObject(imgFile: File, maskFile: File, size: Size): ResponseState<File?, Throwable>?
}
