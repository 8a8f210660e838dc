/*
 * Implements the beauty style repository on top of BeautyStyleService. Each public method calls
 * the service with populate set to "*" and unwraps the Retrofit Response through
 * handleApiResponse, all inside safeApiCall. A failed response or an empty body becomes an
 * HttpException. safeApiCall turns that, and any other exception except coroutine cancellation,
 * into a ResponseState.Error with a numeric code. The visible and all-pages methods filter items
 * on isVisible. The all-pages method keeps requesting pages until it reaches the page count
 * reported by the server.
 */
package com.elrino.aigenerate.network.repository.beautystyle

import com.elrino.aigenerate.network.model.aistyle.BeautyStyleItem
import com.elrino.aigenerate.network.model.aistyle.BeautyStylesResponse
import com.elrino.aigenerate.network.request.BeautyStyleService
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

class BeautyStyleRepositoryImpl(
    private val beautyStyleService: BeautyStyleService
) : BeautyStyleRepository {

    override suspend fun getBeautyStyles(
        page: Int,
        pageSize: Int,
        sort: String
    ): ResponseState<BeautyStylesResponse, Throwable> {
        return safeApiCall("getBeautyStyles(page=$page, pageSize=$pageSize, sort=$sort)") {
            val response = beautyStyleService.getBeautyStyles(
                page = page,
                pageSize = pageSize,
                sort = sort,
                populate = "*"
            )
            // This throws rather than returning a value on an HTTP failure or a null body, so
            // safeApiCall reports it as an Error that carries the HTTP status code.
            handleApiResponse(response)
        }
    }

    override suspend fun getVisibleBeautyStyles(
        page: Int,
        pageSize: Int,
        sort: String
    ): ResponseState<List<BeautyStyleItem>, Throwable> {
        return safeApiCall("getVisibleBeautyStyles(page=$page, pageSize=$pageSize)") {
            val response = beautyStyleService.getBeautyStyles(
                page = page,
                pageSize = pageSize,
                sort = sort,
                populate = "*"
            )
            val beautyStyleResponse = handleApiResponse(response)

            // Filtering happens after paging, so a page of 20 may yield fewer visible items or
            // none at all, and no further page is fetched to make up the difference.
            val visibleStyles = beautyStyleResponse.items.filter { style ->
                style.isVisible
            }

            AiServiceLogger.d("BeautyStyleRepository", "Found ${visibleStyles.size} visible beauty styles out of ${beautyStyleResponse.items.size} total")
            visibleStyles
        }
    }

    override suspend fun getAllBeautyStylesData(
        onlyVisible: Boolean
    ): ResponseState<List<BeautyStyleItem>, Throwable> {
        return safeApiCall(
            "getAllBeautyStylesData(onlyVisible=$onlyVisible)"
        ) {
            val allStyles = mutableListOf<BeautyStyleItem>()
            var currentPage = 1
            var hasMorePages: Boolean

            // Fetch page after page until the last page reported by the server
            do {
                AiServiceLogger.d("BeautyStyleRepository", "Fetching page $currentPage for getAllBeautyStylesData")

                // Page size and sort are fixed here and do not follow the parameters that the
                // other methods accept.
                val response = beautyStyleService.getBeautyStyles(
                    page = currentPage, pageSize = 20, sort = "id:asc", populate = "*"
                )
                // A failure on any page ends the whole loop. Items already gathered are discarded,
                // and the caller receives only the Error.
                val beautyStyleResponse = handleApiResponse(response)

                val filteredStyles = if (onlyVisible) {
                    beautyStyleResponse.items.filter { it.isVisible }
                } else {
                    beautyStyleResponse.items
                }

                allStyles.addAll(filteredStyles)

                // Example: with totalPages 3, pages 1 and 2 set this to true and page 3 sets it to
                // false, so three requests are made. With totalPages 0 or 1, only one request is
                // made, because the do-while body always runs once.
                hasMorePages = currentPage < beautyStyleResponse.metadata.pagination.totalPages
                currentPage++

                AiServiceLogger.d("BeautyStyleRepository", "Page $currentPage: added ${filteredStyles.size} items, total: ${allStyles.size}")

            } while (hasMorePages)

            AiServiceLogger.i("BeautyStyleRepository", "Successfully fetched ${allStyles.size} beauty styles across all pages")
            allStyles
        }
    }

    // Runs the call and maps failures to error states: 1005 for network errors, the HTTP code, or 9999
    suspend fun <T> safeApiCall(
        apiName: String,
        apiCall: suspend () -> T
    ): ResponseState<T, Throwable> {
        return try {
            val response = apiCall()
            AiServiceLogger.i("BeautyStyleRepository", "$apiName completed successfully")
            ResponseState.Success(response)
        } catch (e: IOException) {
            AiServiceLogger.e("BeautyStyleRepository", "Network error during $apiName: ${e.message}")
            ResponseState.Error(e, 1005)
        } catch (e: HttpException) {
            AiServiceLogger.e("BeautyStyleRepository", "HTTP error during $apiName [${e.code()}]: ${e.message}")
            ResponseState.Error(e, e.code())
        } catch (e: CancellationException) {
            // This branch must come before the general Exception catch, because
            // CancellationException is itself an Exception. Rethrowing it keeps coroutine
            // cancellation working instead of reporting it as error 9999.
            throw e
        } catch (e: Exception) {
            AiServiceLogger.e("BeautyStyleRepository", "Unexpected error during $apiName: ${e.message}")
            ResponseState.Error(e, 9999)
        }
    }

    private fun <T : Any> handleApiResponse(response: Response<T>): T {
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!
        } else {
            // The error body is read as text once. The same string feeds both the log and the body
            // of the rebuilt error response.
            val errorMessage = response.errorBody()?.string() ?: "Unknown error"
            AiServiceLogger.e("BeautyStyleRepository", "API error [${response.code()}]: $errorMessage")
            // The error is rebuilt as a Response so the HttpException keeps the original status
            // code, which safeApiCall later passes into ResponseState.Error.
            val httpException = HttpException(
                Response.error<T>(
                    response.code(),
                    errorMessage.toResponseBody("text/plain".toMediaTypeOrNull())
                )
            )
            throw httpException
        }
    }
}
