/*
 * Runs one enhance request on the original image and applies the outcome. Each branch logs the
 * result with a duration, sets busy and updates uiState at once. Event sends and preference
 * counters then run in a coroutine launched on the view model scope, so invoke can return before
 * they finish. On success the result is shown and a reward ad may be loaded. On error a stored
 * failure count chooses between ClearLoading and GenerationDone.
 */
package app.enhance.edit

import android.app.Activity
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import analytics.FeatureHelper
import app.modules.AppServices
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import tracking.EventTracker

internal class GenerateEnhance(
    private val viewModel: EnhanceEditViewModel,
) {
    suspend operator fun invoke() {
        when (val apiResponse = viewModel.aiServiceRepository.genEnhanceImageAi(viewModel.uiState.value.originalImagePath)) {
            is ResponseState.Success<File> -> {
                AppServices.getActionConfig()
                val tracker = EventTracker.getInstance()
                val jobId = tracker.eventStartTimes["generate_result"]
                // If no start time is recorded under generate_result, the duration becomes the
                // full current epoch time in milliseconds.
                val duration = System.currentTimeMillis() - (jobId ?: 0L)
                FeatureHelper.trackEnhanceResult(
                    status = "success",
                    durationMs = duration,
                    errorMessage = "",
                )
                viewModel.busy.set(false)
                // A null data field leaves resultImagePath null.
                val newResultImagePath = apiResponse.data?.path
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    isGenerating = false,
                    resultImagePath = newResultImagePath,
                    isLostConnection = false,
                    isReported = false,
                    reportButtonVisible = true,
                    compareButtonVisible = true,
                    reportButtonEnabled = true,
                )
                // The events are sent after the uiState change above, so receivers see the new
                // state.
                viewModel.viewModelScope.launch {
                    viewModel.events.send(EnhanceEditViewModel.FeatureEvent.ErrorState)
                    val activity = WeakReference<Activity>(null)
                    // The stored count plus one is the number this success will become. With the
                    // default of 1 free time and a stored 0, genCount is 1 ≥ 1, so the ad loads on
                    // the first success.
                    val genCount = viewModel.pref.prefs.getInt("count_enhance_gen", 0) + 1
                    val freeTime = viewModel.pref.prefs.getInt("enhance_gen_free_times", 1)

                    // Once the free generations are used up, prepare the reward ad
                    if (genCount >= freeTime && (viewModel.pref.isShowGenOReward() || viewModel.pref.prefs.getBoolean("show_432_gen_o_reward_high", true))) {
                        viewModel.rewardAdUtils.loadRewardAd(activity)
                    }
                    // This reads the count again and adds one, which gives the same value as
                    // genCount.
                    viewModel.pref.prefs.edit { putInt("count_enhance_gen", viewModel.pref.prefs.getInt("count_enhance_gen", 0) + 1) }
                }
            }

            is ResponseState.Error -> {
                AppServices.getActionConfig()
                val tracker = EventTracker.getInstance()
                val jobId = tracker.eventStartTimes["generate_result"]
                val duration = System.currentTimeMillis() - (jobId ?: 0L)
                FeatureHelper.trackEnhanceResult(
                    status = "failed",
                    durationMs = duration,
                    errorMessage = "server_not_responding",
                )
                // Unlike the success branch, the error branch sets busy to true.
                viewModel.busy.set(true)
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    isGenerating = false,
                    isLostConnection = true,
                )
                viewModel.viewModelScope.launch {
                    viewModel.events.send(EnhanceEditViewModel.FeatureEvent.ErrorState)
                    // If uiConfig is unset, the exception below is thrown inside the launched
                    // coroutine and not from invoke.
                    val count = viewModel.pref.prefs.getInt("count_number_gen_failure", 0)
                    val uiConfig = AppServices.uiConfig
                        ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
                    val max = uiConfig.maxGenFailureCount()
                    // With max 3, stored counts 0, 1 and 2 send ClearLoading and raise the count
                    // to 3. Every later failure sends GenerationDone and leaves the count
                    // unchanged.
                    if (count >= max) {
                        viewModel.events.send(EnhanceEditViewModel.FeatureEvent.GenerationDone)
                    } else {
                        viewModel.events.send(EnhanceEditViewModel.FeatureEvent.ClearLoading)
                        val failureCount = viewModel.pref.prefs.getInt("count_number_gen_failure", 0)
                        viewModel.pref.prefs.edit { putInt("count_number_gen_failure", failureCount + 1) }
                    }
                }
            }
        }
    }
}
