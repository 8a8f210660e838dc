package com.elrino.aigenerate.network.repository.common

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import retrofit2.Response

/**
 * The upload-then-generate flow shared by the image features: fetch a presigned link, PUT the
 * image to its url, call the feature with the link's server path, then download the result url
 * into the feature's cache folder. Error codes: 1004 link failure, 1003 upload failure, 1002
 * timeout, 9999 any other throwable; an Error returned by the feature call is passed on as it is.
 */
interface HandlerApiWithImageRepo {
    suspend fun callApiWithImage(
        imagePath: String,
        getLinkUploadImage: suspend () -> Response<PresignedLink>,
        callApiWithImagePath: suspend (String) -> ResponseState<String?, Throwable>,
        folderPath: String,
    ): ResponseState<File, Throwable>

    /**
     * Uploads each image to its own presigned link; the feature call gets the server paths in the
     * order of imagePaths.
     */
    suspend fun callApiWithImages(
        imagePaths: List<String>,
        getLinkUploadImage: suspend () -> Response<PresignedLink>,
        callApiWithImagePaths: suspend (List<String>) -> ResponseState<String?, Throwable>,
        folderPath: String,
    ): ResponseState<File, Throwable>

    suspend fun pushImageToServer(
        url: String,
        imagePath: String,
        folderPath: String,
    ): ResponseState<String, Throwable>
}
