/*
 * A paged Retrofit query that lists beauty styles.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.aistyle.BeautyStylesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface BeautyStyleService {
    /**
     * With no leading slash, this path resolves against the base URL's path. By default the call
     * asks for page 1 of 20, sorted by id ascending, with populate set to "*".
     */
    @GET("api/aip-698s")
    suspend fun getBeautyStyles(
        @Query("pagination[page]") page: Int = 1,
        @Query("pagination[pageSize]") pageSize: Int = 20,
        @Query("sort[0]") sort: String = "id:asc",
        @Query("populate") populate: String = "*"
    ): Response<BeautyStylesResponse>
}
