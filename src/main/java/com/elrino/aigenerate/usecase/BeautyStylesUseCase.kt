/*
 * Logs each request and forwards it to the BeautyStyleRepository obtained from ServiceFactory,
 * returning the repository's ResponseState unchanged.
 */
package com.elrino.aigenerate.usecase

import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.model.aistyle.BeautyStyleItem
import com.elrino.aigenerate.network.model.aistyle.BeautyStylesResponse
import com.elrino.aigenerate.network.repository.beautystyle.BeautyStyleRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger

class BeautyStylesUseCase {
    /**
     * Resolved on first use, so the factory lookup waits until one of the fetch methods runs.
     */
    private val repository by lazy { ServiceFactory.getService<BeautyStyleRepository>() }

    suspend fun getBeautyStylesWithMeta(page: Int = 1, pageSize: Int = 20): ResponseState<BeautyStylesResponse, Throwable> {
        AiServiceLogger.d("BeautyStylesUseCase", "Fetching beauty styles with metadata")
        // Both paged calls pass the fixed sort "id:asc"; page defaults to 1 and pageSize to 20.
        return repository.getBeautyStyles(page, pageSize, "id:asc")
    }

    suspend fun getVisibleBeautyStyles(page: Int = 1, pageSize: Int = 20): ResponseState<List<BeautyStyleItem>, Throwable> {
        AiServiceLogger.d("BeautyStylesUseCase", "Fetching visible beauty styles - page: $page, pageSize: $pageSize")
        return repository.getVisibleBeautyStyles(page, pageSize, "id:asc")
    }

    suspend fun getAllVisibleBeautyStyles(): ResponseState<List<BeautyStyleItem>, Throwable> {
        AiServiceLogger.d("BeautyStylesUseCase", "Fetching all visible beauty styles")
        // Unlike the paged methods, this takes no page, size or sort arguments and passes only
        // true.
        return repository.getAllBeautyStylesData(true)
    }
}
