package app.restore

import com.elrino.aigenerate.network.repository.restore.RestoreRepository
import com.elrino.aigenerate.network.response.ResponseState
import result.RestoreResponseFailure
import result.RestoreResponseResult
import result.RestoreResponseSuccess

/** The view model's door to the restore service: one generate call per picked photo path. */
class RestoreAiGate(private val repository: RestoreRepository) {
    suspend fun generate(file: String): RestoreResponseResult =
        when (val state = repository.genRestoreAi(file)) {
            is ResponseState.Success -> RestoreResponseSuccess(state.data)
            is ResponseState.Error -> RestoreResponseFailure(state.error, state.code)
        }
}
