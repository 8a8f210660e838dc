/*
 * Holds the screen state for applying a template style to one image, kept under a single
 * SavedStateHandle key so it survives process recreation. Every mutator reads the stored
 * SeldaRoState (or initialUiState when nothing is stored yet), copies it with one or two fields
 * changed and writes it back. getStateFlow re-emits each write, and uiStateHolder combines it with
 * the list from DataUiRepository into the uiState the screen collects. Style picks and save
 * requests leave through two channels, and the delayed state changes run in viewModelScope, so
 * they stop when the view model is cleared.
 */
package app.beautify

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.ads6.AdManager as AdsManager
import app.beautify.template.BeautifyTemplateRepository
import app.billing.BillingManager
import app.config.SubFeatureManager
import app.data.DataUiRepository
import app.model.TemplateStyle
import app.pref.BeautyTemplatePreferences
import app.reward.RewardAdUtils
import app.sdk.RewardProvider
import java.io.IOException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BeautifyTemplateViewModel @Inject constructor(
    val beautifyTemplateRepository: BeautifyTemplateRepository,
    val savedStateHandle: SavedStateHandle,
    val pref: BeautyTemplatePreferences,
    val actionConfig: SubFeatureManager,
    dataUiRepo: DataUiRepository, // Inject DataUiRepository
    adsConfig: AdsManager,
    val rewardAdUtils: RewardAdUtils,
) : ViewModel() {

    // Biến lưu trạng thái hiện tại
    var selectedStyle: TemplateStyle = EMPTY_STYLE
    /**
     * Holds the last style sent through OnStyleClick, which StyleIntent sends again. selectedStyle
     * is different: GenerateTemplateCoroutine sets it only after a successful generation, and
     * failures and ResetIntent restore it.
     */
    var fallbackStyle: TemplateStyle = EMPTY_STYLE

    /**
     * Used whenever KEY_UI_STATE holds nothing. imageOrigin is the path stored under
     * KEY_BUNDLE_PATH_IMAGE_ORIGIN, or empty when that key is absent.
     */
    val initialUiState = SeldaRoState(
        imageOrigin = savedStateHandle[KEY_BUNDLE_PATH_IMAGE_ORIGIN] ?: "",
        processState = GenerateStatus.Idle,
        imageAfterGen = "",
        numGenFail = 0,
        currentStyleModel = EMPTY_STYLE,
        data = emptyList(),
        isFirstImage = true,
        isCanShowBanner = false
    )

    /**
     * The inner flow emits once per collection, so fetchDataUi runs again only when stateIn
     * restarts upstream, after 3000 ms with no subscriber. Until both sources have emitted,
     * uiState is initialUiState; every combined value sets isFirstImage to false.
     */
    private val uiStateHolder = combine(
        savedStateHandle.getStateFlow(KEY_UI_STATE, initialUiState),
        flow { emit(dataUiRepo.fetchDataUi()) }
    ) { state, images ->
        SeldaRoState(
            imageOrigin = state.imageOrigin,
            processState = state.processState,
            imageAfterGen = state.imageAfterGen,
            numGenFail = state.numGenFail,
            currentStyleModel = state.currentStyleModel ?: EMPTY_STYLE,
            data = images,
            isFirstImage = false,
            isCanShowBanner = state.isCanShowBanner
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(3000), initialUiState)

    val uiState = uiStateHolder

    init {
        // On a new day the free generation counter starts again from zero
        val calendar = Calendar.getInstance()
        // The day key is built as day/month/year, and Calendar.MONTH counts from 0, hence the + 1.
        // Any change of day resets the counter below, not only a later day.
        val today = "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.YEAR)}"
        val rewardPref = rewardAdUtils.pref
        val lastDay = rewardPref.sharePref.getString("last_day", "") ?: ""
        if (lastDay != today) {
            rewardPref.sharePref.edit().putString("last_day", today).apply()
            rewardPref.sharePref.edit().putInt("pre_count_gen_template", 0).apply()
        }
        val context: Context = RewardProvider.getContext()
        viewModelScope.launch {
            rewardAdUtils.initialize(context)
        }
    }

    fun onRetry() {
        // Counts one more failed generation. While the count is at most getSubFeatureCount, it
        // schedules ReloadState after 5 s: with a count of 2, the first and second failures reload
        // and the third does not. If uiConfig is null it throws, but the new count is already
        // saved by then.
        val uiState = savedStateHandle[KEY_UI_STATE] ?: initialUiState

        savedStateHandle[KEY_UI_STATE] = uiState.copy(
            numGenFail = uiState.numGenFail + 1
        )
        val numGenFail = uiState.numGenFail + 1
        val uiConfig = RewardProvider.uiConfig
            ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
        val numbTimesShowBanner = uiConfig.commonConfig.getSubFeatureCount()
        if (numGenFail <= numbTimesShowBanner) {
            viewModelScope.launch {
                delay(5000)
                updateScreenState(ReloadState)
            }
        }
    }

    /**
     * Allows a generation while the daily counter is below beauty_template_gen_free_times (3 when
     * unset). For example, 2 of 3 allows and 3 of 3 refuses, unless both reward-ad flags are
     * stored as false or isRestored is true. Missing ad flags read as true.
     */
    fun canGenerateTemplate(): Boolean {
        val preCounter = pref.sharePref.getInt("pre_count_gen_template", 0)
        val freeCount = pref.sharePref.getInt("beauty_template_gen_free_times", 3)
        val showAds = pref.sharePref.getBoolean("show_beauty_template_gen_o_reward", true) ||
            pref.sharePref.getBoolean("show_beauty_template_gen_o_reward_high", true)
        return preCounter < freeCount || !showAds || BillingManager.getInstance().isRestored == true
    }

    /**
     * Clears the result and the progress bitmap and selects EMPTY_STYLE. GenerateTemplateCoroutine
     * calls this for a style named None.
     */
    fun resetGeneration() {
        val uiState = savedStateHandle[KEY_UI_STATE] ?: initialUiState
        savedStateHandle[KEY_UI_STATE] = uiState.copy(
            processState = GenerateStatus.Idle,
            imageAfterGen = ""
        )
        _progressState.value = null
        updateStyle(EMPTY_STYLE)
    }

    fun updateScreenState(state: GenerateStatus) {
        val uiState = savedStateHandle[KEY_UI_STATE] ?: initialUiState
        savedStateHandle[KEY_UI_STATE] = uiState.copy(
            processState = state
        )
    }

    /**
     * Seeded from the saved report flag, so any writer must also update KEY_REPORT_STATE to keep
     * the two in step.
     */
    val _reportScreenState =
        MutableStateFlow(savedStateHandle[KEY_REPORT_STATE] ?: false)
    val reportScreenState: StateFlow<Boolean> = _reportScreenState

    fun handleIntent(intent: BeautyUiState) {
        when (intent) {
            is OnStyleClick -> {
                // recentTemplateDaysFlow has no buffer, so the send suspends until a collector of
                // recentDaysState takes the style; that is why it runs in a launch.
                viewModelScope.launch {
                    fallbackStyle = intent.style
                    recentTemplateDaysFlow.send(intent.style)
                }
            }
            is GenerateIntent -> {
                val uiState = savedStateHandle[KEY_UI_STATE] ?: initialUiState
                // Only a GenerateIntent that arrives while isCanShowBanner is false has an effect:
                // it sets the flag and schedules ReloadState after 5 s. Later ones do nothing
                // until a successful generation clears the flag.
                if (!uiState.isCanShowBanner) {
                    savedStateHandle[KEY_UI_STATE] = uiState.copy(
                        isCanShowBanner = true
                    )

                    viewModelScope.launch {
                        delay(5000)
                        updateScreenState(ReloadState)
                    }
                }
            }
            is StyleIntent -> {
                val style = fallbackStyle
                viewModelScope.launch {
                    fallbackStyle = style
                    recentTemplateDaysFlow.send(style)
                }
            }
            is SaveIntent -> {
                val uiState = uiState.value
                // Saves the generated image if there is one, otherwise the original.
                val sourcePath = if (uiState.imageAfterGen.isNotEmpty()) uiState.imageAfterGen else uiState.imageOrigin
                viewModelScope.launch {
                    previousTemplateDaysFlow.send(sourcePath)
                }
            }
            is ResetIntent -> {
                // Returns to the last successfully generated style, or EMPTY_STYLE if there is
                // none. The generated image path is left as it is.
                updateStyle(selectedStyle)
                val uiState = savedStateHandle[KEY_UI_STATE] ?: initialUiState
                savedStateHandle[KEY_UI_STATE] = uiState.copy(
                    processState = GenerateStatus.Idle
                )
            }
            is CancelIntent -> {
                // After 5 s the screen shows an ErrorState with code 0, whatever state it has
                // reached by then.
                viewModelScope.launch {
                    delay(5000)
                    updateScreenState(ErrorState("Something wrong during image processing", 0))
                }
            }
            is ShowAdsIntent -> {
                viewModelScope.launch {
                    delay(5000)
                    updateScreenState(GenerateStatus.Idle)
                }
                Analytics.trackShowAds()
            }
        }
    }

    fun updateStyle(style: TemplateStyle) {
        val uiState = savedStateHandle[KEY_UI_STATE] ?: initialUiState
        savedStateHandle[KEY_UI_STATE] = uiState.copy(
            currentStyleModel = style
        )
    }

    /**
     * Counts as a network error an IOException, one directly wrapping an IOException, or a message
     * containing network in any letter case. A null argument gives false.
     */
    fun isNetworkError(exception: Throwable?): Boolean {
        return exception is IOException ||
            exception?.cause is IOException ||
            exception?.message?.contains("network", ignoreCase = true) == true
    }

    /**
     * Both channels are read through receiveAsFlow, so each sent value goes to one collector,
     * once.
     */
    val recentTemplateDaysFlow = Channel<TemplateStyle>()
    val recentDaysState = recentTemplateDaysFlow.receiveAsFlow()
    val previousTemplateDaysFlow = Channel<String>(Channel.BUFFERED)
    val previousDaysState = previousTemplateDaysFlow.receiveAsFlow()

    val _imageState = MutableStateFlow<Bitmap?>(null)
    val imageState: StateFlow<Bitmap?> = _imageState

    val _progressState = MutableStateFlow<Bitmap?>(null)
    val progressState: StateFlow<Bitmap?> = _progressState

    companion object {
        const val KEY_UI_STATE = "ui_state"
        const val KEY_REPORT_STATE = "report_screen"

        private const val KEY_BUNDLE_PATH_IMAGE_ORIGIN = "KEY_BUNDLE_PATH_IMAGE_ORIGIN"

        /**
         * Named None, which GenerateTemplateCoroutine treats as a request to reset.
         */
        private  val EMPTY_STYLE = TemplateStyle(
            id = "",
            name = "None",
            code = "",
            prompt = ""
        )
    }
}
