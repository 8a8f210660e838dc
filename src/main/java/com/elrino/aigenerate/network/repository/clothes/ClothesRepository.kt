/*
 * Declares the clothes-changing calls: fetching a pre-signed Link, pushing a local path to a given
 * url, and generating a File from a person image, clothes and a style.
 */
package com.elrino.aigenerate.network.repository.clothes

import com.elrino.aigenerate.network.model.Link
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import retrofit2.http.Url

interface ClothesRepository {
    suspend fun getPreSignedLink(): ResponseState<Link, Throwable>
    suspend fun pushImageToServer(
        @Url url: String,
        path: String
    ): ResponseState<String, Throwable>

    suspend fun genClothesChangingAi(
        imagePath: String,
        clothesId: String = "",
        clothesPath: String,
        style: String
    ): ResponseState<File, Throwable>
}
