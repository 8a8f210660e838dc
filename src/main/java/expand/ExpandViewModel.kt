package expand

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.expand.ExpandAiService
import app.restore.RestoreRewardAd
import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.response.ResponseState
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import expandmodel.ExpandOption
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import melrerio.ExpandPreferences
import params.GenerateOption
import scale.ImageScale

/**
 * The expand (outpainting) screen's state: the origin photo, the chosen ratio, the result of each
 * ratio, and the generate call through ExpandAiService. Free generations are counted per day in
 * ExpandPreferences; past them a reward ad unlocks one.
 */
class ExpandViewModel(
    private val expandService: ExpandAiService,
    val userDefault: ExpandPreferences,
    /** The remove-object service app.di.ViewModelFactory hands in beside the expand one; expand does not call it. */
    val removeObjectService: app.applinks.AppLinkHandler,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /** The expand preferences under the name the screen reads them by. */
    val pref: ExpandPreferences get() = userDefault

    data class ExpandUiState(
        val isGenerating: Boolean = false,
        val resultPath: String? = null,
        val ratio: ExpandOption? = null,
        val savedPaths: Map<ExpandOption, String> = emptyMap(),
        val isLoading: Boolean = false,
        val isShowError: Boolean = false,
        val imagePathAfterGen: String? = null,
        val isGenSuccess: Boolean = false,
        val resultPaths: Map<ExpandOption, String> = emptyMap(),
    )

    /** A value kept in the saved state under a key. */
    class BundleStore(private val handle: SavedStateHandle) {
        fun save(value: String, key: String) {
            handle[key] = value
        }

        fun put(value: String, key: String) = save(value, key)
    }

    /** The reward ad that unlocks a generation once the free ones are used up. */
    class RewardAdSlot {
        private val ad = RestoreRewardAd()

        fun load(activity: WeakReference<out android.app.Activity>) = ad.loadAd(activity)

        fun show(activity: android.app.Activity, onUnlocked: () -> Unit) = ad.show(activity, onUnlocked)
    }

    val uiState = MutableStateFlow(ExpandUiState())
    val uiStateReader: StateFlow<ExpandUiState> = uiState.asStateFlow()

    private val events = Channel<ExpandEvent>(Channel.BUFFERED)
    val eventFlow: Flow<ExpandEvent> = events.receiveAsFlow()

    private val loading = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val loadingFlow: Flow<String> = loading

    /** The origin photo, decoded; null when there is none. */
    val resultLiveData = MutableLiveData<Bitmap?>()

    /** The origin photo's path. */
    var savedPrompt: String? = null
    val imagePath: String? get() = savedPrompt

    var selectedRatio: ExpandOption? = null
    val savedPaths: MutableMap<ExpandOption, String> = LinkedHashMap()
    val resultPaths: MutableMap<ExpandOption, String> get() = savedPaths

    val saveStateHandler = BundleStore(savedStateHandle)
    val bundleStore: BundleStore get() = saveStateHandler
    val preferences: ExpandPreferences get() = pref

    val rewardAd = RewardAdSlot()
    val adHelper: RewardAdSlot get() = rewardAd

    /** Under the daily free limit, with both reward flags off, or premium. */
    fun canGenerateFree(): Boolean =
        pref.expandCount < pref.prefs.getInt("expand_gen_free_times", 1) ||
            (!pref.isShow422GenORewardHigh && !pref.isShow422GenOReward) ||
            BillingManager.getInstance().isPremium

    fun buildRatioList(): List<ExpandOption> = RATIOS

    fun selectRatio(option: ExpandOption) {
        selectedRatio = option
        uiState.value = uiState.value.copy(ratio = option, resultPath = savedPaths[option])
    }

    fun emitLoading(state: String) {
        loading.tryEmit(state)
    }

    /** The result is saved: loading is over. */
    suspend fun onGenResultSaved() {
        events.send(LoadingEvent)
    }

    /** No free generation is left: ask to confirm one with an ad. */
    suspend fun onFreeGenTimesUsedUp() {
        events.send(ConfirmEvent)
    }

    fun logEvent(name: String) = analytics.Analytics.logEvent(name, "feature_name" to "outpainting")

    suspend fun loadOrigin(path: String) {
        resultLiveData.postValue(BitmapFactory.decodeFile(path))
    }

    /**
     * Sends the photo with the frame and prompt; onSuccess gets the result file's path, onFail the
     * error code (on the main thread). A success counts one generation.
     */
    fun expandImage(path: String, scales: ImageScale, prompt: String, onSuccess: (String) -> Any?, onFail: (Int) -> Any?) {
        uiState.value = uiState.value.copy(isGenerating = true)
        viewModelScope.launch(Dispatchers.IO) {
            val params = ExpandAiParams(
                file = path,
                prompt = prompt.ifEmpty { null },
                leftScale = scales.left,
                rightScale = scales.right,
                upScale = scales.top,
                downScale = scales.bottom,
            )
            val response = expandService.genExpandAi(params)
            withContext(Dispatchers.Main) {
                val file = (response as? ResponseState.Success)?.data
                if (file != null) {
                    pref.setCountExpandGen(pref.expandCount + 1)
                    onSuccess(file.path)
                } else {
                    uiState.value = uiState.value.copy(isGenerating = false)
                    onFail((response as? ResponseState.Error)?.code ?: 9999)
                }
            }
        }
    }

    /** Generation again with a stored option (the retry of the service-failure dialog). */
    fun generate(originPath: String, option: GenerateOption, message: String, onSuccess: (String) -> Any?, onFail: (Int) -> Any?) =
        expandImage(originPath, option.scales, option.prompt, onSuccess, onFail)

    fun dispatch(intent: Any, activity: ExpandEditActivity?) {
        viewModelScope.launch {
            when (intent) {
                AdCompletedIntent -> activity?.startGenerate()
                ConfirmAcceptedIntent, FailureRetriedIntent -> events.send(RetryEvent)
                FailureClosedIntent -> events.send(CloseEvent)
                ConfirmDismissedIntent -> events.send(LoadingEvent)
            }
        }
    }

    /** Runs next at once when a generation is free; otherwise after the reward ad. */
    fun showAdThen(activityRef: WeakReference<ExpandEditActivity>, next: () -> Any?) {
        val activity = activityRef.get() ?: return
        if (canGenerateFree()) {
            next()
        } else {
            rewardAd.show(activity) { next() }
        }
    }

    companion object {
        val RATIOS = listOf(
            ExpandOption("original", 0f),
            ExpandOption("1:1", 1f),
            ExpandOption("3:4", 3f / 4f),
            ExpandOption("4:3", 4f / 3f),
            ExpandOption("9:16", 9f / 16f),
            ExpandOption("16:9", 16f / 9f),
        )
    }
}
