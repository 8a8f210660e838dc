package app.beauty2

import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

/** The face beauty call that first makes sure a service key is stored (FaceBeautyApiRepository). */
interface FaceBeautyDataSource {
    suspend fun fetchFaceBeauty(params: FaceBeautyParams): ResponseState<File, Throwable>
}
