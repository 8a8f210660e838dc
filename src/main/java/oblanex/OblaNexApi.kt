/*
 * Extends the upload interface with two v5 image-restore endpoints: a POST that submits a restore
 * request and a GET that fetches a presigned link.
 */
package oblanex

import com.elrino.aigenerate.network.model.PresignedLink as PresignedLinkResponse
import restore.data.RestoreRequest2
import restore.data.RestoreResponse2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OblaNexApi : ImageUploadApi {

    @POST("/api/v5/image-restore")
    suspend fun restoreImage(
        @Body file: RestoreRequest2
    ): Response<RestoreResponse2>


    @GET("/api/v5/image-restore/presigned-link")
    suspend fun getLink(
    ): Response<PresignedLinkResponse>
}
