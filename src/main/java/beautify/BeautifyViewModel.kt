/*
 * Drives a face-beautify screen by keeping the chosen style, selected position, current image and
 * processing result in SavedStateHandle, which exposes them as state flows and keeps them across
 * process recreation. generate either reuses an item's existing image or builds new parameters
 * through applyParam and sends them with requestBeautify, then stores a SuccessResult or passes
 * the failure to handleError. handleError logs the failure, calls the subclass hook
 * onGenerateError, puts the selection back on the last recorded position and stores an
 * ErrorResult. canGenerateFree and showRewardAd use preferences, billing and the ad config to
 * decide whether a generation is free and whether an interstitial is shown.
 */
package beautify

import android.app.Activity
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdManager
import analytics.Analytics
import admodel.AdInterstitial
import app.beauty2.FaceBeautyServiceImpl
import app.billing.BillingManager
import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.facebook.applinks.b_2
import com.google.android.gms.internal.measurement.Y1_2
import app.config3.ScreenConfigs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.BeautifyItem
import model.BooleanParam
import model.IntParam
import model.Param
import model.ParamState
import model.StringParam
import org.koin.java.KoinJavaComponent
import tracking.AnalyticsSolutionTimer as PerformanceTracker
import repository.ApiRepository
import repository.BeautifyPlusRepository
import repository.EventTracker
import repository.SharedPrefRepository
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketException

/**
 * Subclasses must implement onGenerateError. The saved state must hold "currentBeautyParams" when
 * the view model is built, and apiRepo must be a FaceBeautyServiceImpl, or construction or
 * requestBeautify throws.
 */
abstract class BeautifyViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val beautifyPlusRepo: BeautifyPlusRepository,
    private val apiRepo: ApiRepository,
    private val sharedPrefRepo: SharedPrefRepository,
    eventTracker: EventTracker,
    private val rewardAdUtils: AdManager,
    context: Context
) : ViewModel() {
    /**
     * Read once at construction. When it is null, generate returns at once and applyParam takes
     * its fallback branch.
     */
    val selectedStyle = savedStateHandle.get<String>("tools_beauty_selected")
    val repository get() = beautifyPlusRepo
    /**
     * Koin resolves this only when .value is first read, and in the code here that happens in
     * handleError.
     */
    private val analyticsHolder: Lazy<ScreenConfigs> = KoinJavaComponent.inject(ScreenConfigs::class.java)

    init {
        // The returned Lazy is never read, so its initializer never runs.
        lazy { analyticsHolder.value }
    }

    /**
     * The !! throws if the entry is absent. This value is never reassigned, so every applyParam
     * call starts from the same saved values. Property initializers run top-down, and it must stay
     * above currentImageState, whose initial value reads currentParams.id.
     */
    val currentParams = savedStateHandle.get<ParamState>("currentBeautyParams")!!
    private val imageEditState = savedStateHandle.getStateFlow("image_edit", "")
    val originalImagePath = imageEditState
    private val imagePath = savedStateHandle.get<String>("image_edit") ?: ""

    /**
     * Started eagerly in viewModelScope with null as the first value, so collection begins at
     * construction, and the upstream runs on the IO dispatcher.
     */
    val generateState = GenerateFlow(imageEditState, this, context)
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Same key as styleListState below, so each write in updateStyleState is emitted through that
     * flow.
     */
    private val styleListKey = "keyListStyle"
    private val countNumberGenFailKey = "keyCountNumberGenFail"
    var lastGeneratedImage: String = ""
    var lastGeneratedStyle: String = ""
    var selectedPosition :Int = -1
    /**
     * Updated only when a result is shown or a cached image is used, not when a request starts.
     */
    val positionState = MutableStateFlow(-1)
    val styleListState = savedStateHandle.getStateFlow("keyListStyle", StyleState(emptyList(), -1))
    val styleState get() = styleListState
    /**
     * Null until the first generate. After that it holds Processing, SuccessResult or ErrorResult,
     * as written by generate and handleError.
     */
    val processState = savedStateHandle.getStateFlow<ProcessingState?>("process_state", null)
    /**
     * Holds the path last passed to saveCurrentImage. Until then it holds currentParams.id.
     */
    val currentImageState = savedStateHandle.getStateFlow("current_image", currentParams.id)
    val resultState = MutableStateFlow<Any?>(null)

    val reportState = MutableStateFlow(StyleReportState())
    val reportStateFlow = reportState.asStateFlow()
    abstract fun onGenerateError(error: Throwable, isGenWithReward: Boolean)

    init {
        // Runs each time this view model is constructed.
        rewardAdUtils.resetDailyCounters()
    }

    /**
     * Copies currentParams with one field set from param, and selectedStyle chooses the field. The
     * param type must match that field or an IllegalArgumentException is thrown. For example,
     * style "eyes" with an IntParam of 3 gives a copy with eyes = 3, while a BooleanParam for
     * "eyes" throws.
     */
    private fun applyParam(param: Param): ParamState {
        return when (selectedStyle) {
            "v line" -> {
                when (param) {
                    is IntParam -> currentParams.copy(vLine = param.value)
                    is BooleanParam -> throw IllegalArgumentException("Cannot cast BooleanParam to ${Int::class.simpleName}")
                    is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Int::class.simpleName}")
                }
            }
            "eyes" -> {
                when (param) {
                    is IntParam -> currentParams.copy(eyes = param.value)
                    is BooleanParam -> throw IllegalArgumentException("Cannot cast BooleanParam to ${Int::class.simpleName}")
                    is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Int::class.simpleName}")
                }
            }
            "smile" -> {
                when (param) {
                    is IntParam -> currentParams.copy(smile = param.value)
                    is BooleanParam -> throw IllegalArgumentException("Cannot cast BooleanParam to ${Int::class.simpleName}")
                    is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Int::class.simpleName}")
                }
            }
            "teeth" -> {
                when (param) {
                    is IntParam -> throw IllegalArgumentException("Cannot cast IntParam to ${Boolean::class.simpleName}")
                    is BooleanParam -> currentParams.copy(teeth = param.value)
                    is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Boolean::class.simpleName}")
                }
            }
            "denoise" -> {
                when (param) {
                    is IntParam -> throw IllegalArgumentException("Cannot cast IntParam to ${Boolean::class.simpleName}")
                    is BooleanParam -> currentParams.copy(denoise = param.value)
                    is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Boolean::class.simpleName}")
                }
            }
            "lips" -> {
                when (param) {
                    is IntParam -> throw IllegalArgumentException("Cannot cast IntParam to ${String::class.simpleName}")
                    is BooleanParam -> throw IllegalArgumentException("Cannot cast BooleanParam to ${String::class.simpleName}")
                    is StringParam -> currentParams.copy(lips = param.value as String)
                }
            }
            else -> {
                when (param) {
                    is IntParam -> throw IllegalArgumentException("Cannot cast IntParam to ${Boolean::class.simpleName}")
                    is BooleanParam -> currentParams.copy(generic = param.value)
                    is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Boolean::class.simpleName}")
                }
            }
        }
    }

    /**
     * Exceptions from applyParam are thrown directly and are not wrapped in the returned Result.
     */
    suspend fun requestBeautify(param: Param): Result<String> {
        val newState = applyParam(param)
        // Arguments are passed by position in the order id, eyes, vLine, smile, lips, teeth,
        // generic, denoise.
        return (apiRepo as FaceBeautyServiceImpl).beautifyImage(
            FaceBeautyParams(
                newState.id,
                newState.eyes,
                newState.vLine,
                newState.smile,
                newState.lips,
                newState.teeth,
                newState.generic,
                newState.denoise
            )
        )
    }

    /**
     * Does nothing when no style is selected. An item that already has an image path is shown
     * directly and no request is sent. Otherwise the state becomes Processing and requestBeautify
     * runs in viewModelScope. The selection moves to position at once, but only success or a
     * cached image records it as LAST_POSITION, and handleError moves the selection back to that
     * value.
     */
    fun generate(item: BeautifyItem, position: Int, weakActivity: WeakReference<Activity>) {
        val style = selectedStyle ?: return
        updateStyleState(position, styleListState.value.styles)
        if (item.imagePath != null) {
            saveCurrentImage(item.imagePath)
            savedStateHandle["LAST_POSITION"] = position
            positionState.value = position
            return
        } else {
            selectedPosition = position
            Analytics.logEvent("generate_result")
            // Each new generation starts with isReported set to false.
            reportState.update {
                it.copy(isReported = false)
            }
            val generateStartTime = System.currentTimeMillis()
            val startProcessing = System.currentTimeMillis()
            // Set before the check below. On the failing path, handleError replaces it with an
            // ErrorResult straight away.
            savedStateHandle["process_state"] = ProcessingState.Processing
            // When this returns false, no request is sent. The SocketException makes handleError
            // report NETWORK_ERROR and "no_internet_connection".
            if (!Y1_2.o()) {
                handleError(SocketException("No network connection"), item.name, generateStartTime)
                return
            }
            PerformanceTracker.instance.timers().start("generate_result_time_to_solution")
            viewModelScope.launch {
                requestBeautify(item.param)
                    .onSuccess { response ->
                        val resultPath = response.takeIf { it.isNotEmpty() }
                        if (resultPath == null) {
                            handleError(IOException(), item.name, generateStartTime)
                        } else {
                            // The image is saved and the position recorded before process_state
                            // becomes SuccessResult.
                            saveCurrentImage(resultPath)
                            savedStateHandle["LAST_POSITION"] = position
                            positionState.value = position
                            savedStateHandle["process_state"] = SuccessResult(resultPath)
                        }
                    }
                    .onFailure { handleError(it, item.name, generateStartTime) }
            }
        }
    }

    /**
     * Free when the used count is below the allowed count, when both reward flags are stored as
     * false, or when billing reports isRestored. With neither count key stored, both default to 1
     * and 1 < 1 is false. A used count of 0 against an allowance of 1 is free. Both flags default
     * to true, so the second test passes only when each one has been stored as false.
     */
    fun canGenerateFree(): Boolean {
        val prefs = sharedPrefRepo.prefs
        var isFreeCase: Boolean = prefs.getInt(
            "count_beautify_gen_free_times", 1
        ) < prefs.getInt("beauty_gen_free_times", 1)
        if (!isFreeCase) {
            isFreeCase =
                (!prefs.getBoolean("show_beautify_gen_o_reward_high", true) && !prefs.getBoolean("show_beautify_gen_o_reward", true))
        }
        return isFreeCase || BillingManager.getInstance().isRestored
    }

    /** Drops the reward ad held for the next generation. */
    fun cancelAd() {
        b_2.a = null
    }

    val lastGeneratedPosition get() = getLastPosition()
    val currentParam get() = currentParams
    /**
     * Null until the eagerly started generateState first emits.
     */
    val lastGenerationResult get() = generateState.value

    /**
     * -1 when no successful or cached image has recorded a position.
     */
    fun getLastPosition() = savedStateHandle.get<Int>("LAST_POSITION") ?: -1

    /**
     * Compares the reloaded ad from the ad config with the one held in b_2.a. If the held ad is
     * ready, or the reloaded one is null or not ready, it calls showInterstitialIfAllowed with the
     * high and normal reward ids and their preference flags. Otherwise it only stores the reloaded
     * ad in b_2.a and shows nothing.
     */
    fun showRewardAd(weakActivity: WeakReference<Activity>) {
        // A null config function gives null here. An invoke result that is not an AdInterstitial
        // throws ClassCastException.
        val isGenSuccessfullyWithAdsHigh = rewardAdUtils.getConfig().rewardAdBeautifyPlusReLoaded?.invoke() as AdInterstitial?
        val isAdsIsPreloaded = b_2.a
        if ((isAdsIsPreloaded?.isReady() == true) || isGenSuccessfullyWithAdsHigh?.isReady() != true) {
            // If the activity has already been collected, nothing is shown.
            val act = weakActivity.get() ?: return
            rewardAdUtils.showInterstitialIfAllowed(
                act,
                rewardAdUtils.getConfig().idRewardOptionGenHigh,
                rewardAdUtils.getConfig().idRewardOptionGenNormal,
                rewardAdUtils.pref.prefs.getBoolean("show_beautify_gen_o_reward_high", true),
                rewardAdUtils.pref.prefs.getBoolean("show_beautify_gen_o_reward", true)
            )
        } else {
            b_2.a = isGenSuccessfullyWithAdsHigh
        }
    }

    /**
     * Works in a fixed order: classify the error, log it with its duration, call onGenerateError
     * with false, reset the style selection to LAST_POSITION, then store an ErrorResult. Observers
     * of processState therefore see the error only after the subclass hook has run.
     */
    fun handleError(
        error: Throwable,
        beautyName: String?,
        generateStartTime: Long
    ) {
        // Only a SocketException maps to NETWORK_ERROR. Every other error, including the
        // IOException for an empty result, gets a null code.
        val statusNetwork = if (error is SocketException) {
            ErrorResult.NETWORK_ERROR
        } else {
            null
        }
        // Capitalizes the first character, so "v line" is logged as "V line". A null or blank
        // style is logged as "".
        val style = selectedStyle?.takeIf { it.isNotBlank() }
            ?.replaceFirstChar { it.uppercase() } ?: ""
        val state =
            when (statusNetwork) {
                ErrorResult.NETWORK_ERROR -> {
                    "no_internet_connection"
                }

                else -> {
                    "server_not_responding"
                }
            }
        // The duration is the milliseconds elapsed since generateStartTime.
        analyticsHolder.value.callbacks.resultLogger.invoke(
            "beautify",
            "1.3.2-alpha07",
            style,
            beautyName,
            "failed",
            state,
            System.currentTimeMillis() - generateStartTime
        )
        onGenerateError(error, false)
        updateStyleState(getLastPosition(), styleListState.value.styles)
        savedStateHandle["process_state"] =
            ErrorResult(
                error.message ?: "Unknown error",
                statusNetwork
            )
    }

    /**
     * The repository writes run later in a coroutine, while current_image is set before this
     * returns. So currentImageState updates before the state and history are saved.
     */
    fun saveCurrentImage(imagePath: String) {
        viewModelScope.launch {
            beautifyPlusRepo.saveStateBeautify(imagePath)
            beautifyPlusRepo.saveHistoryBeautify(BeautifyPlusType.Beautify(imagePath))
        }
        savedStateHandle["current_image"] = imagePath
    }

    /**
     * Replaces the whole StyleState. Writing the saved-state key makes styleListState emit the new
     * value.
     */
    fun updateStyleState(selectedPosition: Int, list: List<BeautifyItem>) {
        val styleState = StyleState(
            styles = list,
            selectedPosition = selectedPosition
        )
        savedStateHandle[styleListKey] = styleState
    }
}
