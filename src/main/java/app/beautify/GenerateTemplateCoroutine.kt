/*
 * Runs one template generation for a style and records the outcome in the view model's saved
 * state. A style named None only resets the screen and returns without calling onComplete. Any
 * other style is timed, made current with ResetState, and sent with the original image path to the
 * repository on the IO dispatcher. Success stores the result, advances the daily free counter and
 * sets selectedStyle. A Failure or thrown exception is tracked as network or server trouble, shows
 * an ErrorState and restores selectedStyle; onComplete then gets false.
 */
package app.beautify

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.beautify.BeautifyTemplateViewModel.Companion.KEY_REPORT_STATE
import app.beautify.BeautifyTemplateViewModel.Companion.KEY_UI_STATE
import app.model.TemplateStyle
import app.result.Failure
import app.result.FileSuccess
import app.sdk.RewardProvider
import app.tracking.Timing
import app.tracking.Tracker
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine. The activity is passed on, weakly held, only to
 * preloadRewardAd.
 */
suspend fun GenerateTemplateCoroutine(
    style: TemplateStyle,
    viewModel: BeautifyTemplateViewModel,
    activityRef: WeakReference<Activity>,
    onComplete: (Boolean) -> Unit
) {
    val tracker = Tracker.tracker
    val savedStateHandle = viewModel.savedStateHandle
    val preferences = viewModel.pref
    val actionConfig = viewModel.actionConfig

    try {
        if (style.name == "None") {
            // Nếu tên style là None, reset trạng thái về Idle
            viewModel.resetGeneration()
            return
        }

        // Bắt đầu đo thời gian để tạo ảnh
        tracker.get().start("generate_result")
        RewardProvider.ensureInitialized()
        Timing.track(
            "feature_name" to "beauty_template",
            "sdk_version" to "1.3.2-alpha07",
            "style" to style.name,
            "option" to "",
            "time_to_action" to tracker.get().elapsed("generate") // Thời gian từ khi người dùng thao tác đến khi tạo ảnh
        )

        // Bắt đầu quá trình generate Template Image
        viewModel.updateStyle(style)
        // ResetState is shown before the repository call and stays for the whole request.
        viewModel.updateScreenState(
            ResetState
        )
        val imageOrigin = (viewModel.uiState.value).imageOrigin
        // withContext suspends here until the repository returns, so its work runs on the IO
        // dispatcher.
        val result = withContext(Dispatchers.IO) {
            viewModel.beautifyTemplateRepository.generateTemplate(
                style.code,
                style.prompt,
                imageOrigin
            )
        }
        when (result) {
            is FileSuccess -> {
                val beautyImage = result.file

                // A null file is stored as an empty path, so SaveIntent then falls back to the
                // original image.
                val uiState =
                    savedStateHandle[KEY_UI_STATE] ?: viewModel.initialUiState
                // Cập nhật kết quả thành công vào uiState
                savedStateHandle[KEY_UI_STATE] = uiState.copy(
                    processState = GenerateStatus.Idle,
                    imageAfterGen = beautyImage?.absolutePath ?: "",
                    isCanShowBanner = false
                )
                // The flow and the saved handle are set together, so a recreated view model starts
                // from the same false value.
                viewModel._reportScreenState.apply {
                    value = false
                }.also {
                    savedStateHandle[KEY_REPORT_STATE] = false
                }

                val previousCountGenTemplate =
                    preferences.sharePref.getInt("pre_count_gen_template", 0) + 1
                preferences.sharePref.edit().putInt("pre_count_gen_template", previousCountGenTemplate).apply()
                // Preloads an ad once the counter reaches one below the free limit. With 3 free,
                // the second success makes the counter 2 and triggers it, ahead of the third and
                // last free generation.
                if (preferences.sharePref.getInt("pre_count_gen_template", 0) ==
                    preferences.sharePref.getInt("beauty_template_gen_free_times", 3) - 1
                ) {
                    viewModel.rewardAdUtils.preloadRewardAd(activityRef)
                }

                // Lưu lại style đã tạo thành công
                viewModel.selectedStyle = style
                // Ghi log thành công
                val durationTime = tracker.get().elapsed("generate_result")
                val durationTimeToSolution =
                    tracker.get().elapsed("generate_result_time_to_solution")
                actionConfig.trackGenerate(
                    status = "success",
                    error = "",
                    durationTime = durationTime,
                    durationTimeToSolution = durationTimeToSolution,
                    styleId = style.name
                )
                // Gọi callback để thông báo GenerateTemplateCoroutine thành công
                onComplete.invoke(true)
            }
            is Failure -> {
                val error = result.error
                // The two branches differ in the error label and in how the reload is scheduled.
                // Server failures go through onRetry and its limit, while network failures always
                // schedule ReloadState after 5 s.
                val isNetwork =
                    viewModel.isNetworkError(error)
                // Ghi log thất bại
                if (!isNetwork) {
                    val durationTimeFailed = tracker.get().elapsed("generate_result")
                    val durationTimeToSolutionFailed =
                        tracker.get().elapsed("generate_result_time_to_solution")
                    actionConfig.trackGenerate(
                        status = "failed",
                        error = "server_not_responding",
                        durationTime = durationTimeFailed,
                        durationTimeToSolution = durationTimeToSolutionFailed,
                        styleId = style.name
                    )
                    viewModel.onRetry()
                } else {
                    val durationTimeFailed = tracker.get().elapsed("generate_result")
                    val durationTimeToSolutionFailed =
                        tracker.get().elapsed("generate_result_time_to_solution")
                    actionConfig.trackGenerate(
                        status = "failed",
                        error = "no_internet_connection",
                        durationTime = durationTimeFailed,
                        durationTimeToSolution = durationTimeToSolutionFailed,
                        styleId = style.name
                    )
                    // The ErrorState written below appears first, and this launch replaces it with
                    // ReloadState after 5 s.
                    viewModel.viewModelScope.launch {
                        delay(5000)
                        viewModel.updateScreenState(ReloadState)
                    }
                }

                // Cập nhật trạng thái lỗi vào UI
                viewModel.updateScreenState(
                    ErrorState(
                        error.message ?: "Unknown error",
                        if (isNetwork) 100 else null
                    )
                )

                // Khôi phục lại style trước đó
                viewModel.updateStyle(viewModel.selectedStyle)
                onComplete.invoke(false)
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown, so it is neither tracked nor shown as an error.
        throw e
    } catch (e: Exception) {
        // Ghi log lỗi exception

        viewModel.onRetry()

        // Unlike in the Failure branch, onRetry has already run for every thrown exception,
        // network or not. Only network exceptions send a Timing event, and that event has no
        // option entry.
        if (viewModel.isNetworkError(exception = e)) {
            RewardProvider.ensureInitialized()
            Timing.track(
                "feature_name" to "beauty_template",
                "sdk_version" to "1.3.2-alpha07",
                "style" to style.name,
                "time_to_action" to tracker.get().elapsed("generate")
            )
            val durationTimeFailed = tracker.get().elapsed("generate_result")
            val durationTimeToSolutionFailed =
                tracker.get().elapsed("generate_result_time_to_solution")
            actionConfig.trackGenerate(
                status = "failed",
                error = "no_internet_connection",
                durationTime = durationTimeFailed,
                durationTimeToSolution = durationTimeToSolutionFailed,
                styleId = style.name
            )
        } else {
            val durationTimeFailed = tracker.get().elapsed("generate_result")
            val durationTimeToSolutionFailed =
                tracker.get().elapsed("generate_result_time_to_solution")
            actionConfig.trackGenerate(
                status = "failed",
                error = "server_not_responding",
                durationTime = durationTimeFailed,
                durationTimeToSolution = durationTimeToSolutionFailed,
                styleId = style.name
            )
        }

        // Cập nhật trạng thái lỗi vào UI
        viewModel.updateScreenState(
            ErrorState(
                e.message ?: "Unknown error",
                if (viewModel.isNetworkError(e)) 100 else null
            )
        )

        // Khôi phục lại style trước đó
        viewModel.updateStyle(viewModel.selectedStyle)
        // As in the Failure branch, onComplete gets false only after the error state and the
        // previous style are in place.
        onComplete.invoke(false)
    }
}
