/*
 * Declares suspend operations that load beauty styles as one raw page, as one page of visible
 * items only, or as every page merged into one list. Each result is a ResponseState that holds
 * either the data or a Throwable.
 */
package com.elrino.aigenerate.network.repository.beautystyle

import com.elrino.aigenerate.network.model.aistyle.BeautyStyleItem
import com.elrino.aigenerate.network.model.aistyle.BeautyStylesResponse
import com.elrino.aigenerate.network.response.ResponseState

interface BeautyStyleRepository {
    suspend fun getBeautyStyles(
        page: Int = 1,
        pageSize: Int = 20,
        sort: String = "id:asc"
    ): ResponseState<BeautyStylesResponse, Throwable>

    suspend fun getVisibleBeautyStyles(
        page: Int = 1,
        pageSize: Int = 20,
        sort: String = "id:asc"
    ): ResponseState<List<BeautyStyleItem>, Throwable>

    suspend fun getAllBeautyStylesData(
        onlyVisible: Boolean = true
    ): ResponseState<List<BeautyStyleItem>, Throwable>
}
