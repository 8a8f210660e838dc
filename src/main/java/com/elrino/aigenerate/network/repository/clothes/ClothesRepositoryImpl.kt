/*
 * Implements the clothes repository on top of ClothesServiceAI, mapping its HTTP results into
 * ResponseState. genClothesChangingAi hands the shared image handler a link fetcher and a callback
 * that turns an uploaded image URL into a generation request. getPreSignedLink and
 * pushImageToServer run on the IO dispatcher.
 */
package com.elrino.aigenerate.network.repository.clothes

import com.elrino.aigenerate.network.model.Link
import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.clothe.ClothesRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.ClothesServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.FileHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@Suppress("ImplicitNullableNothingType")
class ClothesRepositoryImpl(
    private val clothesServiceAI: ClothesServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : ClothesRepository {
    /**
     * Picks the media type from the lowercased extension, so "Photo.JPEG" gets image/jpeg; any
     * other extension throws before a request body is built.
     */
    private fun createRequestBody(file: File): RequestBody {
        val uriFormat = file.extension.lowercase()
        val mimeType = when (uriFormat) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            else -> {
                throw IllegalArgumentException("Only PNG or JPG files are supported")
            }
        }
        return file.asRequestBody(mimeType.toMediaType())
    }

    override suspend fun genClothesChangingAi(
        imagePath: String,
        prompt: String,
        negativePrompt: String,
        category: String
    ): ResponseState<File, Throwable> {
        return handlerApiWithImageRepo.callApiWithImage(
            imagePath = imagePath,
            getLinkUploadImage = { clothesServiceAI.getLink() },
            callApiWithImagePath = { url ->
                val paramsReq = ClothesRequest(
                    file = url,
                    prompt = prompt,
                    style = negativePrompt,
                    contentStyle = category
                )
                val response = clothesServiceAI.genClothesImage(paramsReq)
                if (!response.isSuccessful) {
                    // A non-success status is thrown as an exception carrying the HTTP status
                    // message, not returned as an Error state.
                    val errorMsg = response.message()
                    throw Exception(errorMsg)
                } else {
                    // A successful response with a missing body, data or url still yields Success,
                    // holding null.
                    val fileNameUrl = response.body()?.data?.url
                    return@callApiWithImage ResponseState.Success(fileNameUrl)
                }
            },
            "clothes"
        )
    }

    override suspend fun getPreSignedLink(): ResponseState<Link, Throwable> =
        withContext<ResponseState<Link, Throwable>>(Dispatchers.IO) {
            val response = clothesServiceAI.getLink()
            // A 2xx response with no data counts as a failure too, and the HTTP code is kept in
            // the Error.
            if (!response.isSuccessful || response.body()?.data == null) {
                return@withContext ResponseState.Error(
                    error = Throwable("Error"),
                    code = response.code()
                )
            }
            // The non-null assertions rely on the check above.
            ResponseState.Success(response.body()!!.data!!)
        }

    override suspend fun pushImageToServer(
        preSignedLinkUrl: String,
        imagePath: String
    ): ResponseState<String, Throwable> =
        withContext(Dispatchers.IO) {
            // Uses the same "clothes" tag that genClothesChangingAi passes to the image handler.
            val filePath = FileHelper.preProcessingPath(imagePath, "clothes")
            val file = File(filePath)
            // An unsupported extension throws IllegalArgumentException here, which escapes this
            // function instead of becoming an Error state.
            val response =
                clothesServiceAI.pushImageToServer(preSignedLinkUrl, createRequestBody(file))
            if (response.isSuccessful) {
                // Success carries only a fixed marker string; the upload response body is not
                // read.
                ResponseState.Success("Success")
            } else {
                ResponseState.Error(
                    error = Throwable("Error"),
                    code = response.code()
                )
            }
        }
}
