/*
 * Declares a suspending Retrofit PUT that uploads a request body to a URL given on each call.
 */
package oblanex

import okhttp3.RequestBody as ImageUploadRequest
import okhttp3.ResponseBody as ImageUploadResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface ImageUploadApi {

    @PUT
    suspend fun pushImageToServer(
        @Url url: String,
        @Body imageLink: ImageUploadRequest
    ): Response<ImageUploadResponse>

}
