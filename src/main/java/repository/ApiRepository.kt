package repository

import com.elrino.aigenerate.network.model.FaceBeautyParams

/** The beautify feature's AI call (app/beauty2/FaceBeautyServiceImpl): the result image's path. */
interface ApiRepository {
    suspend fun beautifyImage(params: FaceBeautyParams): Result<String>
}
