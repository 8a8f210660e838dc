/*
 * Drives the enhance edit screen: state lives in one MutableStateFlow, and one-shot instructions
 * for the screen go through a buffered Channel read as uiEvents. Construction resets the stored
 * failure count, zeroes the daily generation counter when the day has changed, and seeds the state
 * from SavedStateHandle. Generate checks Y1_2.o() and hasFreeGenerations; startProcessing then
 * marks the state generating and runs generate on the IO dispatcher, which calls the enhance API,
 * stores the result path and increments count_enhance_gen. showRewardAd runs the next step after
 * an ad, or at once for premium users or when no ready ad exists.
 */
package app.enhance.edit

import app.ads6.AdCallback
import android.app.Activity
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.enhance.EnhanceApi
import enhance.EnhancePreferences
import app.lifecycle.AdGate as SplashLauncher
import com.google.android.gms.internal.measurement.Y1_2
import app.modules.AppServices
import app.ads6.AdManager
import app.billing.BillingManager
import tracking.SolutionTimer as AnalyticsSolutionTimer

/**
 * Enhance Edit ViewModel
 */
class EnhanceEditViewModel(
    private val aiServiceRepository: EnhanceApi,
    savedStateHandle: SavedStateHandle,
    val pref: EnhancePreferences,
    val rewardAdUtils:SplashLauncher,
) : ViewModel() {

    // --- Events ---
    private val events = Channel<EnhanceEditEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector and never replays it, so events sent
     * while nothing collects wait in the buffer, and send suspends only once the buffer is full.
     */
    val uiEvents = events.receiveAsFlow()

    // --- State ---
    val uiState: MutableStateFlow<EnhanceEditUiState>
    /**
     * Returns the same MutableStateFlow as uiState, so writes through either name change one
     * state.
     */
    val mutableUiState get() = uiState
    val stateReader: StateFlow<EnhanceEditUiState>
    val busy: AtomicBoolean

    init {
        busy = AtomicBoolean(false)

        // Reset failures
        pref.sharePref.edit {
            putInt(
                "count_number_gen_failure",
                0
            )
        }

        // Daily counter reset
        val calendar = Calendar.getInstance()
        // Builds day/month/year with a 1-based month and no zero padding; only equality with the
        // stored string matters, so the reset below runs whenever the calendar day differs from
        // the last saved one.
        val currentDateTime = calendar[Calendar.DATE].toString() + "/" +
                (calendar[Calendar.MONTH] + 1) + "/" +
                calendar[Calendar.YEAR]
        val lastDay =rewardAdUtils.pref.sharePref.getString("last_day","")?:""

        // When the day has changed, the new day and a zero count_enhance_gen are stored on
        // rewardAdUtils.pref in two separate edits, each applied asynchronously by the core-ktx
        // edit default.
        if (lastDay != currentDateTime) {
            rewardAdUtils.pref.sharePref.edit{
                putString(
                    "last_day",
                    currentDateTime
                )

            }
            rewardAdUtils.pref.sharePref.edit{
                putInt(
                    "count_enhance_gen",
                    0
                )

            }
        }

        // Initial state
        val savedPath: String? = savedStateHandle["KEY_BUNDLE_PATH_IMAGE_ORIGIN"]
        // Starts with no result and the report and compare buttons hidden; a missing saved path
        // becomes an empty originalImagePath.
        uiState = MutableStateFlow(
            EnhanceEditUiState(
                isLoading = false,
                isGenerating = false,
                originalImagePath = savedPath.orEmpty(),
                resultImagePath = null,
                isReported = false,
                showOriginalImage = false,
                reportButtonVisible = false,
                compareButtonVisible = false,
                reportButtonEnabled = true,
                canShowBanner = true,
                isSingleFeature = false,
                showReportMessage = false,
                isLostConnection = false,
            )
        )
        stateReader = uiState.asStateFlow()

        // Value is read but not used
        pref.sharePref.getString("PREF_PATH_IMAGE_CROP_SAVED", null)
    }

    // --- MVI entry ---
    fun handleIntent(intent: EnhanceEditIntent, activity: Activity? = null) {
            // State changes in HideOriginal, ShowOriginal and Process happen synchronously on the
            // caller's thread; events are always sent from a coroutine in viewModelScope.
            when (intent) {
                is EnhanceEditIntent.Generate -> {
                    viewModelScope.launch {
                        // When Y1_2.o() returns false, only Resume is sent and nothing is
                        // generated. Otherwise the free-generation check is repeated here, because
                        // the listener may send Generate even with none left.
                        if (!Y1_2.o()){
                            events.send(EnhanceEditEvent.Resume)
                        }else{
                            val freeRemain = hasFreeGenerations()
                            if(!freeRemain){
                                events.send(EnhanceEditEvent.ShowPaywall)
                            }else{
                                startProcessing()
                            }
                        }
                    }
                }
                is EnhanceEditIntent.Report -> {
                    viewModelScope.launch {
                        // Report opens the preview with the original image, not the result.
                        events.send(
                            EnhanceEditEvent.OpenPreview(
                                uiState.value.originalImagePath,
                                uiState.value.isSingleFeature
                            )
                        )
                    }
                }

                is EnhanceEditIntent.HideOriginal -> {
                    // Releasing the compare view clears showOriginalImage and sends
                    // ShowLoadingEvent(false); ShowOriginal mirrors this with true.
                    uiState.value = uiState.value.copy(showOriginalImage = false)
                    viewModelScope.launch { events.send(EnhanceEditEvent.ShowLoadingEvent(isLoading = false)) }
                }

                is EnhanceEditIntent.Process -> startProcessing()
                    
                is EnhanceEditIntent.Error -> {
                    viewModelScope.launch {
                        events.send(EnhanceEditEvent.ErrorState)
                    }
                }

                is EnhanceEditIntent.ShowOriginal -> {
                    uiState.value = uiState.value.copy(showOriginalImage = true)
                    viewModelScope.launch { events.send(EnhanceEditEvent.ShowLoadingEvent(isLoading = true)) }
                }

                is EnhanceEditIntent.UpdatePreview -> viewModelScope.launch{
                    events.send(
                        EnhanceEditEvent.OpenPreview(
                            uiState.value.originalImagePath,
                            uiState.value.isSingleFeature
                        )
                    )
                }

                is EnhanceEditIntent.Reset ->  viewModelScope.launch {
                    // Reset sends an email report about the result image; without a result it does
                    // nothing.
                    val image = uiState.value.resultImagePath ?: return@launch
                    val event = OpenEmailReportEvent(
                        email = AppServices.config().supportEmail(),
                        imagePath = image,
                        subject = "${AppServices.config().appName()} - Enhance",
                    )
                    events.send(event)
                    uiState.value = uiState.value.copy(isReported = true)
                }

                is EnhanceEditIntent.WatchRewardAd -> viewModelScope.launch {
                    // With Y1_2.o() true, a null activity means no ad, no Process and no Resume
                    // event. The ad path ends in Process, which generates without the
                    // free-generation check.
                    if (Y1_2.o()) {
                        activity?.let { act ->
                            showRewardAd(WeakReference(act)) { handleIntent(EnhanceEditIntent.Process) }
                        }
                        return@launch
                    }

                    events.send(EnhanceEditEvent.Resume)
                }

                is EnhanceEditIntent.RestoreContent -> {
                    // no action
                }
            }
        }

    // --- Processing ---
    private fun startProcessing() {
        // isGenerating is set before the coroutine starts, so observers see it at once;
        // GenerateEvent is queued before Y1_2.o() is checked again.
        uiState.value = uiState.value.copy(isGenerating = true)
        viewModelScope.launch{
            events.send(EnhanceEditEvent.GenerateEvent)
            if (Y1_2.o()) {
                AnalyticsSolutionTimer.getInstance().start("generate_result_time_to_solution")
                // The network call runs on the IO dispatcher; generate writes uiState and sends
                // events from there, which StateFlow and Channel allow from any thread.
                viewModelScope.launch(Dispatchers.IO) { generate() }
            }else{
                viewModelScope.launch { events.send(EnhanceEditEvent.Resume) }
            }
        }
    }

    /** The compare view held (EnhanceTouchDown) shows the original until released (EnhanceTouchUp). */
    fun dispatch(intent: Any, context: Any?) {
        // Matches the intent by equality with EnhanceTouchDown and EnhanceTouchUp; any other
        // value, and context, are ignored.
        when (intent) {
            EnhanceTouchDown -> handleIntent(EnhanceEditIntent.ShowOriginal)
            EnhanceTouchUp -> handleIntent(EnhanceEditIntent.HideOriginal)
        }
    }

    /** Back: leave with the original image (NavigateBack). */
    fun onAction(action: Any, activity: Activity?) {
        if (action == enhance.EnhanceBackAction) {
            viewModelScope.launch { events.send(NavigateBack(uiState.value.originalImagePath, uiState.value.isSingleFeature)) }
        }
    }

    // check gen
    fun hasFreeGenerations(): Boolean {
            val current =pref.sharePref.getInt("count_enhance_gen", 0)
            val max = pref.sharePref.getInt("enhance_gen_free_times", 1)
            // True when fewer generations than the free limit (default 1) were counted, when both
            // reward flags are off, or for premium users, since && binds tighter than ||. Example:
            // count 1, limit 1, isShowGenOReward true and not premium gives false.
            return current < max ||
            !pref.isShowGenOReward() && !pref.sharePref.getBoolean("show_432_gen_o_reward_high", true) || BillingManager.getInstance().isPremium
    }

    /**
     * Shows a reward ad and then runs onNextAction; the onAdClosed lambda re-registers
     * rewardAdUtils with the activity.
     */
    fun showRewardAd(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        val activity = weakActivity.get()
        // A missing, finishing or destroyed activity ends the call without running onNextAction.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val onAdClosed = { rewardAdUtils.register(WeakReference(activity)) }
        // Premium users skip the ad: onNextAction runs, but onAdClosed does not.
        if (BillingManager.getInstance().isPremium) {
            onNextAction()
            return
        }
        // Prefer a ready ad from the service, else the cached one
        val ad = rewardAdUtils.rewardAd?.takeIf { it.isReady() }
            ?: com.facebook.applinks.b_2.a
        val activityRef = WeakReference(activity)
        // rewardAdUtils.rewardAd is used only if it is ready, else b_2.a; isReady is checked again
        // because the fallback may be null or not ready.
        if (ad != null && ad.isReady()) {
            AdManager.getInstance().forceShowRewardAd(
                activity,
                ad,
                object : AdCallback() {
                    override fun onNextAction() = onNextAction()
                    // The close hook runs only while activityRef still resolves to an activity.
                    override fun onAdClosed() { activityRef.get()?.let { onAdClosed() } }
                }
            )
        } else {
            // With no ready ad, b_2.a is cleared, then the next step and the close hook both run
            // at once.
            com.facebook.applinks.b_2.a = null
            onNextAction()
            onAdClosed()
        }
    }

    /**
     * Enhances the original image: on success the result path goes into the state with report and
     * compare shown, and one generation is counted; on failure the failed message shows.
     */
    private suspend fun generate() {
        // The path is read from state at call time; DismissProgress is sent once the call returns,
        // whether it succeeded or not.
        val response = aiServiceRepository.genEnhanceImageAi(uiState.value.originalImagePath)
        events.send(DismissProgress)
        if (response is com.elrino.aigenerate.network.response.ResponseState.Success) {
            uiState.value = uiState.value.copy(
                isGenerating = false,
                resultImagePath = response.data?.path,
                isLostConnection = false,
                isReported = false,
                reportButtonVisible = true,
                compareButtonVisible = true,
                reportButtonEnabled = true,
            )
            // Read-increment-write of count_enhance_gen on rewardAdUtils.pref; one success moves a
            // stored 0 to 1.
            rewardAdUtils.pref.sharePref.edit { putInt("count_enhance_gen", rewardAdUtils.pref.sharePref.getInt("count_enhance_gen", 0) + 1) }
        } else {
            // Failure clears isGenerating and sends ErrorState, leaving the counter unchanged.
            uiState.value = uiState.value.copy(isGenerating = false)
            events.send(EnhanceEditEvent.ErrorState)
        }
    }
}
