package app.enhance

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

/**
 * The enhance call as the enhance screen sees it; EnhanceRepositoryImpl2 serves it from the
 * aigenerate EnhanceRepository (the enhanced image file, or an error with its code).
 */
interface EnhanceApi {
    suspend fun genEnhanceImageAi(input: String): ResponseState<File?, Throwable?>
}
