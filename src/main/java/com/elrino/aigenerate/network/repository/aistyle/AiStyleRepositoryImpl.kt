/*
 * Implements the style repository on top of a Retrofit service, making one call per method. A
 * non-successful HTTP response is turned into a thrown HttpException through throwApiError, and a
 * successful body is unwrapped or adjusted. Every call body runs inside safeApiCall, which logs
 * the outcome and converts thrown exceptions into ResponseState.Error with a code, while letting
 * coroutine cancellation propagate. Art style lists pass through applyPremiumFlag, so each item's
 * premium flag reflects which endpoint served it. A null body on a successful response yields an
 * empty list rather than an error.
 */
package com.elrino.aigenerate.network.repository.aistyle

import com.elrino.aigenerate.network.model.ApiResponse
import com.elrino.aigenerate.network.model.aistyle.AiArtCategoryResponse
import com.elrino.aigenerate.network.model.aistyle.AnimalFusionDataResponse
import com.elrino.aigenerate.network.model.aistyle.CategoryListResponse
import com.elrino.aigenerate.network.model.aistyle.CategoryResponse
import com.elrino.aigenerate.network.model.aistyle.ClothesResponse
import com.elrino.aigenerate.network.request.StyleServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

internal class AiStyleRepositoryImpl(private val styleServiceAI: StyleServiceAI) : AiStyleRepository {

    // ══════════════════════════════════════════════════════════════
    // Error handling — throws HttpException so safeApiCall
    // catches it and turns it into ResponseState.Error
    // ══════════════════════════════════════════════════════════════

    private fun throwApiError(response: Response<*>): Nothing {
        // errorBody().string() consumes the body stream, so it is read once here and the text is
        // reused both for logging and for the rebuilt response.
        val errorBody = response.errorBody()?.string() ?: "Unknown error"
        AiServiceLogger.e("AIStyle", "API error [${response.code()}]: $errorBody")
        // A fresh error Response is built from the same status code and the captured text because
        // the original body can no longer be read; the HttpException then reports that code
        // through code().
        val errorResponse = Response.error<Any>(
            response.code(),
            errorBody.toResponseBody("text/plain".toMediaType())
        )
        throw HttpException(errorResponse)
    }

    // Returns a copy of every category with the given premium flag, or an empty list for null.
    private fun applyPremiumFlag(
        list: List<AiArtCategoryResponse>?,
        isPremium: Boolean,
    ): List<AiArtCategoryResponse> =
        list?.map { it.copy(isPremium = isPremium) } ?: emptyList()

    private suspend fun <T> safeApiCall(
        block: suspend () -> T,
    ): ResponseState<T, Throwable> {
        // Success is logged and wrapped, and failures map to codes: an IOException gives 1005, an
        // HttpException gives its HTTP status, and any other Exception gives 9999. For example, a
        // 404 raised by throwApiError becomes Error(e, 404).
        return try {
            val result = block()
            AiServiceLogger.i("AIStyle", "API call successful")
            ResponseState.Success(result)
        } catch (e: IOException) {
            AiServiceLogger.e("AIStyle", "Network error: ${e.message}")
            ResponseState.Error(e, 1005)
        } catch (e: HttpException) {
            AiServiceLogger.e("AIStyle", "HTTP error ${e.code()}: ${e.message}")
            ResponseState.Error(e, e.code())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AiServiceLogger.e("AIStyle", "Unexpected error: ${e.message}")
            ResponseState.Error(e, 9999)
        }
    }

    // ══════════════════════════════════════════════════════════════
    // API methods
    // ══════════════════════════════════════════════════════════════

    override suspend fun getAiStyles(
        projectName: String,
        styleType: String,
        enabled: Boolean,
        filter: String,
    ): ResponseState<List<CategoryResponse>, Throwable> = safeApiCall {
        val response = styleServiceAI.getAiStyles(
            projectName = projectName,
            styleType = styleType,
            enabled = enabled,
            filter = filter,
        )
        if (!response.isSuccessful) throwApiError(response)
        // A successful response with a null body, data or items gives Success(emptyList()), so
        // callers cannot tell an empty catalogue from a missing body.
        response.body()?.data?.items ?: emptyList()
    }

    override suspend fun getAnimalFusionStyles(
        projectName: String,
        styleType: String,
    ): ResponseState<List<AnimalFusionDataResponse>, Throwable> = safeApiCall {
        val response = styleServiceAI.getAnimalFusionStyles(
            projectName = projectName,
            styleType = styleType,
        )
        if (!response.isSuccessful) throwApiError(response)
        response.body() ?: emptyList()
    }

    override suspend fun getArtPremiumStyles(
        projectName: String,
        styleType: String,
    ): ResponseState<List<AiArtCategoryResponse>, Throwable> = safeApiCall {
        val response = styleServiceAI.getArtPremiumStyles(
            projectName = projectName,
            styleType = styleType,
        )
        if (!response.isSuccessful) throwApiError(response)
        // Results from the premium endpoint get isPremium = true whatever value the server sent.
        applyPremiumFlag(response.body(), true)
    }

    override suspend fun getArtStyles(
        projectName: String,
        styleType: String,
    ): ResponseState<List<AiArtCategoryResponse>, Throwable> = safeApiCall {
        val response = styleServiceAI.getArtStyles(
            projectName = projectName,
            styleType = styleType,
        )
        if (!response.isSuccessful) throwApiError(response)
        applyPremiumFlag(response.body(), false)
    }

    override suspend fun getStyleClothes(
        projectName: String,
        styleType: String,
    ): ResponseState<List<ClothesResponse>, Throwable> = safeApiCall {
        // The clothes endpoint takes the style type through a parameter named type rather than
        // styleType.
        val response = styleServiceAI.getClothes(
            projectName = projectName,
            type = styleType,
        )
        if (!response.isSuccessful) throwApiError(response)
        response.body() ?: emptyList()
    }
}
