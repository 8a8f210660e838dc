/*
 * Runs one restore generation for the UI state's original image and records its outcome. After
 * marking the state as loading it calls the repository. Success saves the generated path into the
 * saved UI state, hides the report screen and bumps a persisted generation counter. Failure is
 * classified as network or server and becomes an error state. The finally block labels the tracked
 * result only by whether errorMessage is empty, so it must enter empty.
 */
package restore

import androidx.lifecycle.viewModelScope
import com.zallalio.restore.internal.ui.activity.RestoreActivity
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import result.RestoreResponseFailure
import result.RestoreResponseSuccess
import timing.RestoreTimer

internal suspend fun RestoreViewModel.restoreGenerate(weakActivity: WeakReference<RestoreActivity>, onError: (Boolean) -> Unit, errorMessage: Ref.ObjectRef<String>) {
    try {
        setResultState(LoadingState)
        val restoreFile = uiState.value.imageOrigin
        val repResult = aiServiceRepository.generate(restoreFile)
        when (repResult) {
            is RestoreResponseSuccess -> {
                val file = repResult.data
                // Falls back to defaultUiState when nothing is saved under ui_state.
                val currentState = savedStateHandle.get<RestoreUiState>("ui_state") ?: defaultUiState
                val absolutePath = file?.absolutePath ?: ""
                savedStateHandle["ui_state"] = currentState.copy(
                    processState = SuccessState,
                    imageAfterGen = absolutePath,
                    isReportClicked = false
                )
                reportScreenVisible.value = false
                savedStateHandle["report_screen"] = false
                // Reads, adds one and writes back, so a stored 2 becomes 3; apply persists
                // asynchronously but updates the in-memory value that the check below reads.
                val count = appPreferences.sharePref.getInt("count_enhance_gen", 0) + 1
                val sharePref = appPreferences.sharePref
                val editor = sharePref.edit()
                editor.putInt("count_enhance_gen", count)
                editor.apply()
                // The last free generation is about to be used
                if (appPreferences.sharePref.getInt("count_enhance_gen", 0)
                    == appPreferences.sharePref.getInt("restore_gen_free_times", 3) - 1
                ) {
                    // With the default limit of 3, this fires when the counter reaches 2.
                    limitPrompt.show(weakActivity)
                }
                // true signals success; every failure path passes false.
                onError(true)
            }
            is RestoreResponseFailure -> {
                val error = repResult.error
                val isNetworkError = RestoreViewModel.isNetworkError(error)
                if (!isNetworkError) {
                    errorMessage.element = "server_not_responding"
                    handleGenerateFailure()
                } else {
                    errorMessage.element = "no_internet_connection"
                    // Network failures skip handleGenerateFailure and instead watch connectivity
                    // in a separately launched coroutine.
                    viewModelScope.launch { watchNetworkConnection() }
                }
                val message = error.message ?: "Unknown error"
                // Code 100 marks network failures; server failures carry no code.
                val errorCode = if (isNetworkError) 100 else null
                setResultState(RestoreError(message, errorCode))
                onError(false)
            }
        }
    } catch (ex: Exception) {
        handleGenerateFailure()
        val message = ex.message ?: "Unknown error"
        val errorCode = if (RestoreViewModel.isNetworkError(ex)) 100 else null
        errorMessage.element = if (errorCode == 100) "no_internet_connection" else "server_not_responding"
        setResultState(RestoreError(message, errorCode))
        onError(false)
    } finally {
        // Runs on every exit, including exceptions; any non-empty errorMessage is tracked as
        // failed.
        eventTracker.trackRestoreResult(
            if (errorMessage.element.isEmpty()) "success" else "failed",
            RestoreTimer.instance.current().elapsed("generate_result"), errorMessage.element
        )
    }
}
