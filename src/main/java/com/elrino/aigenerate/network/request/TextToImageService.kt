/*
 * Declares Retrofit calls that generate an image from text options and download a file from an
 * absolute URL.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import com.elrino.aigenerate.network.model.texttoimage.TextToImageResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface TextToImageService {

    /**
     * The leading slash resolves against the host and drops any path in the base URL.
     */
    @POST("/api/v5/premium/text-2-image")
    suspend fun generateImageFromText(
        @Body options: TextToImageOptions
    ): TextToImageResponse

    @GET
    suspend fun downloadImage(@Url url: String): ResponseBody
}
