/*
 * Holds the beauty screen's editing state in a SavedStateHandle (the tool list, the original and
 * generated image paths and the beauty params) so it outlives process recreation. Tools are
 * fetched from the repository once and written into the handle, whose StateFlows the activity
 * observes. Saving copies the generated file to downloads and waits for the media scanner before
 * returning the saved path. Free-download counting and reward ads read counters and flags from
 * BeautifyPrefs, and AdManager does the actual ad display.
 */
package app.beauty.edit

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdManager
import analytics.Analytics
import model.ParamState
import beauty.model.ToolBeautyModel
import app.billing.BillingManager
import app.config7.ConfigSource
import repository.BeautifyPlusRepository
import repository.EventTracker
import repository.ImageSaveRepository
import admodel.AdInterstitial
import settings2.BeautifyPrefs
import beautify.StyleReportState
import datasource.DataRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

abstract class EditorViewModel(
    val savedStateHandle: SavedStateHandle,
    private val imageRepo: ImageSaveRepository,
    private val eventTracker: EventTracker,
    private val beautyRepository: BeautifyPlusRepository,
    private val rewardAdUtils: AdManager,
    private val pref: BeautifyPrefs,
) :
    ViewModel() {

    /**
     * Public and mutable so the activity can change fields directly; uiState is a read-only view
     * of this same flow.
     */
    val uiStateFlow = MutableStateFlow(StyleReportState())
    val uiState = uiStateFlow.asStateFlow()

    init {
        // Runs each time a view model is created, before the properties declared below are
        // initialized.
        rewardAdUtils.resetDailyCounters()
    }

    /**
     * Emits whenever KEY_BUNDLE_TOOLS is set in the handle, starting from an empty list.
     */
    val toolsList = savedStateHandle.getStateFlow<List<ToolBeautyModel>>(
        KEY_BUNDLE_TOOLS, emptyList()
    )

    private val adsRepo: Lazy<ConfigSource> = KoinJavaComponent.inject(ConfigSource::class.java)

    private val _isSelected = MutableStateFlow(false)

    /**
     * Falls back to an empty string when no original path was passed in.
     */
    val imagePath: String =
        savedStateHandle.get<String>(KEY_BUNDLE_PATH_IMAGE_ORIGIN) ?: ""
    /**
     * Until a generated path is stored, this emits the original path.
     */
    val generatedPath = savedStateHandle.getStateFlow(
        KEY_BUNDLE_PATH_IMAGE_WAS_GEN, imagePath
    )

    /**
     * No code in this class assigns these sizes, so here they stay (0, 0).
     */
    var sizePreview: Pair<Int, Int> = Pair(0, 0)
    var sizeOriginal: Pair<Int, Int> = Pair(0, 0)
    var sizeTarget: Pair<Int, Int> = Pair(0, 0)
    var isFirstLoad = true

    /** The press-and-hold compare shows the original image at its fitted size... */
    val originalPath: String? get() = imagePath
    val originalSize: Pair<Int, Int> get() = sizeOriginal

    /** ...and on release the result (the generated path) at the preview size. */
    val resultPath: StateFlow<String> get() = generatedPath
    val resultSize: Pair<Int, Int> get() = sizePreview

    /** The screen's data holder, made on first use from the current ui state. */
    val repository: Lazy<DataRepository> = lazy { DataRepository(uiStateFlow.value) }

    private val bitmapCache = HashMap<Any, Any?>()
    private val originalBitmap = savedStateHandle.getStateFlow<Any?>(
        KEY_BUNDLE_BITMAP_ORIGIN, null
    )
    private var pendingKey: String = ""
    private var pendingValue: String = ""

    fun loadTools() {
        viewModelScope.launch {
            // Skips the fetch when the handle already holds tools, as after recreation; each
            // collected list overwrites the saved one and reaches toolsList.
            if (toolsList.value.isEmpty()) {
                beautyRepository.getListTools().collect { tools ->
                    savedStateHandle[KEY_BUNDLE_TOOLS] = tools
                }
            }
        }
    }

    fun hasFreeDownloads(): Boolean {
        val sharedPref = pref.prefs
        // Because && binds tighter than ||, this means: count below free times, or both reward
        // flags off, or purchases restored. With the defaults count 1, free times 1 and both flags
        // true, only isRestored can make it true, while count 2 with free times 3 gives true.
        return sharedPref.getInt(COUNT_OPTION_DOWNLOADS_SUCCESS, 1) < sharedPref.getInt(
            BEAUTY_DOWN_FREE_TIMES,
            1
        ) || !sharedPref.getBoolean(
            SHOW_OPTION_DOWN_O_REWARD_HIGH,
            true
        ) && !sharedPref.getBoolean(
            SHOW_OPTION_DOWN_O_REWARD,
            true
        ) || BillingManager.getInstance().isRestored
    }

    fun countDownloadSuccess(weakActivity: WeakReference<Activity>) {
        pref.prefs.apply {
            // Counts only while below the free limit and while at least one reward flag is on.
            if (getInt(COUNT_OPTION_DOWNLOADS_SUCCESS, 1) < getInt(
                    BEAUTY_DOWN_FREE_TIMES,
                    1
                ) && (getBoolean(
                    SHOW_OPTION_DOWN_O_REWARD_HIGH,
                    true
                ) || getBoolean(
                    SHOW_OPTION_DOWN_O_REWARD,
                    true
                ))
            ) {
                edit {
                    putInt(
                        COUNT_OPTION_DOWNLOADS_SUCCESS,
                        getInt(COUNT_OPTION_DOWNLOADS_SUCCESS, 1) + 1
                    )
                }
                // edit applies to memory at once, so this reads the new count: with free times 3,
                // count 2 becomes 3, matches, and the reward ad is shown.
                if (getInt(COUNT_OPTION_DOWNLOADS_SUCCESS, 1) == getInt(BEAUTY_DOWN_FREE_TIMES, 1)) {
                    showRewardAd(weakActivity)
                }
            }
        }
    }

    suspend fun scanSavedImage(context: Context): String? {
        val value = generatedPath.value
        // Returns null without saving when the generated path is empty or its file does not exist.
        if (value.isEmpty() || !File(value).exists()) {
            return null
        }
        val saveImageUri = imageRepo.saveToDownloads(value)?.path
        if (saveImageUri != null) {
            // Suspends until the scanner callback reports the file, then logs success before
            // resuming.
            suspendCancellableCoroutine<Unit> { cont ->
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(saveImageUri),
                    null
                ) { _, _ ->
                    logShareSuccess(true)
                    cont.resume(Unit)
                }
            }
        }
        // Null when saveToDownloads gives no URI or the URI has no path.
        return saveImageUri
    }

    fun getBeautyParams(): ParamState {
        // With no params stored, returns a ParamState holding only the original image path.
        return savedStateHandle.get<ParamState>(KEY_BUNDLE_PARAMS)
            ?: ParamState(imagePath, null, null, null, null, null, null, null)
    }

    fun showRewardAd(weakActivity: WeakReference<Activity>) {
        val ad = rewardAdUtils.getConfig().rewardAdBeautifyPlus.invoke() as AdInterstitial?
        val currentAd = com.facebook.applinks.b_2.a
        // The ad is shown at once when the value read from com.facebook.applinks.b_2.a is ready,
        // or when the configured reward ad is missing or not ready; otherwise the ready configured
        // ad is assigned there.
        if (currentAd != null && currentAd.isReady() || ad == null || !ad.isReady()) {
            // Nothing is shown if the activity has already been collected.
            weakActivity.get()?.let {
                rewardAdUtils.showInterstitialIfAllowed(
                    it,
                    rewardAdUtils.getConfig().idRewardOptionHigh,
                    rewardAdUtils.getConfig().idRewardOptionNormal,
                    rewardAdUtils.pref.prefs.getBoolean(
                        SHOW_OPTION_DOWN_O_REWARD_HIGH, true
                    ),
                    rewardAdUtils.pref.prefs.getBoolean(
                        SHOW_OPTION_DOWN_O_REWARD, true
                    )
                )
            }
        } else {
            com.facebook.applinks.b_2.a = ad
        }
    }

    fun setBeautyParams(value: ParamState) {
        savedStateHandle[KEY_BUNDLE_PARAMS] = value
    }

    fun showRewardAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        // When the activity is gone nothing runs, not even onNextAction; otherwise AdManager gets
        // the action and a loader for the reward ad.
        weakActivity.get()?.let { activity ->
            rewardAdUtils.showAdOrRun(
                activity,
                onNextAction
            ) { rewardAdUtils.loadRewardAd(activity) }
        }
    }

    fun logShare(status: String) {
        Analytics.logEvent("share")
    }

    fun logShareSuccess(success: Boolean) {
        logShare("success")
    }

    private companion object {
        private const val KEY_BUNDLE_PARAMS = "currentBeautyParams"
        private const val KEY_BUNDLE_TOOLS = "list_tools_beauty"
        private const val KEY_BUNDLE_PATH_IMAGE_ORIGIN = "KEY_BUNDLE_PATH_IMAGE_ORIGIN"
        private const val KEY_BUNDLE_PATH_IMAGE_WAS_GEN =
            "KEY_BUNDLE_PATH_IMAGE_WAS_GEN"
        private const val KEY_BUNDLE_BITMAP_ORIGIN = "KEY_BUNDLE_BITMAP_ORIGIN"
        private const val COUNT_OPTION_DOWNLOADS_SUCCESS = "count_option_downloads_success"
        private const val BEAUTY_DOWN_FREE_TIMES = "beauty_down_free_times"
        private const val SHOW_OPTION_DOWN_O_REWARD_HIGH = "show_option_down_o_reward_high"
        private const val SHOW_OPTION_DOWN_O_REWARD = "show_option_down_o_reward"
    }
}
