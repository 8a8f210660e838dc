/*
 * Keeps the beauty screen's UI state in a MutableStateFlow, exposed read-only, and fills it from
 * the feature config and ImageStore when the view model is built. On a new day it resets a stored
 * free-download counter, which canDownloadFree later checks together with reward flags and billing
 * status. It combines the current and original image flows and passes each result back into the
 * view model, and separately runs FilterStateCoroutine. saveImageToGallery writes the file on IO,
 * then hands the resulting path to ImageSaveTask on the main thread.
 */
package app.feature.beauty

import android.app.Activity
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AdLauncher
import analytics.ImageDefaults
import analytics.ImageStore
import app.billing.BillingManager
import app.config.FeatureConfigDelegate
import common.CommonConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaStore
import preference.PrefStore
import storage.saveInt
import storage.saveString
import java.lang.ref.WeakReference
import java.util.Calendar

class BeautyViewModel(
    private val torveTixConfig: FeatureConfigDelegate, commonConfig: CommonConfig,
    savedStateHandle: SavedStateHandle,
    val mediaStore: MediaStore,
    private val rewardAdUtils: AdLauncher,
    private val pref: PrefStore,
    private val applicationContext: Context,
) : ViewModel() {

    /**
     * The drawables set here are placeholders for back, download and share: init replaces them
     * with config values before the constructor returns.
     */
    @JvmField internal val state =
        MutableStateFlow(
            BeautyFeatureUiState(
                downloadButton = R.drawable.ic_download_new,
                shareButton = R.drawable.ic_share_new,
                backButton = R.drawable.ic_back_new,
                restoreButton = R.drawable.ic_refresh_new,
                originalPressed = false,
                isLoading = false,
                isPopEffect = true,
                listPage = torveTixConfig.allUiConfig.itemConfig,
                imageDefaults = ImageDefaults,
                imageOrigin = "",
                imageResult = "",
                showNoInternet = null,
                loadedBitmap = null
            )
        )

    /**
     * Collectors get this read-only view, while code in the module writes through the internal
     * state.
     */
    val stateFlow =
        state.asStateFlow()

    init {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so January's 0 becomes 1; the unpadded day/month/year
        // string is only compared as text with the stored value.
        val date = "${cal[Calendar.DAY_OF_MONTH]}/" + "${cal[Calendar.MONTH] + 1}/" + cal[Calendar.YEAR]

        val lastDay = rewardAdUtils.pref.prefs.getString("pref_last_day", "")
        // An empty or stale stored day resets the counter to 0 once per day; later launches on the
        // same day skip this.
        if (lastDay != date) {
            rewardAdUtils.pref.prefs.saveString("sharePref", "pref_last_day", date)
            rewardAdUtils.pref.prefs.saveInt(
                "sharePref", "count_all_feature_down_free", 0
            )
        }

        // copy keeps every other field; each image field takes only the path part (first) of the
        // ImageStore pair.
        state.update { it ->
            it.copy(
                backButton = torveTixConfig.allUiConfig.allUiIndex,
                downloadButton = torveTixConfig.allUiConfig.allUiCount,
                shareButton = torveTixConfig.allUiConfig.allUiVersion,
                imageOrigin = ImageStore.originalImage.first,
                imageResult = ImageStore.currentImage.first,
            )
        }

        // combine emits on every change of either flow, once both have emitted, and the collection
        // stops when viewModelScope is cleared.
        combine(
            ImageStore.currentImageFlow,
            ImageStore.originalImageFlow
        ) { currentImage, originImage ->
            provideFilterCoroutine(currentImage = currentImage, originImage = originImage)
        }.onEach { images ->
            SetPairCoroutine(this@BeautyViewModel, images)
        }.launchIn(viewModelScope)


        // This runs on the Default dispatcher, concurrently with the flow collection above, not
        // after it.
        viewModelScope.launch(Dispatchers.Default) {
            FilterStateCoroutine(this@BeautyViewModel)
        }
    }

    /**
     * True if any one holds: used count below the allowed count (2 below 3 passes), both reward
     * flags stored as false, or billing reports restored; with nothing stored, 0 < 0 fails and
     * both flags default to true, so only billing decides.
     */
    fun canDownloadFree(): Boolean {
        val countDownload = pref.prefs.getInt("count_all_feature_down_free", 0)

        return countDownload < pref.prefs.getInt("beauty_down_free_times", 0)
                || (!pref.prefs.getBoolean("show_all_down_o_reward", true)
                && !pref.prefs.getBoolean("show_all_down_o_reward_high", true))
                || BillingManager.getInstance().isRestored
    }

    companion object {

        /**
         * If the activity is already gone nothing is saved; otherwise the coroutine holds a strong
         * reference to it until it finishes.
         */
        fun saveImageToGallery(viewModel: BeautyViewModel, weakActivity: WeakReference<Activity>) {
            val fileName = "image_${System.currentTimeMillis()}.jpg"
            val activity = weakActivity.get()
            if(activity != null){
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // A null path means the save failed, and that null is still passed on to
                    // ImageSaveTask.
                    val updateFilePath: String? =
                        withContext(Dispatchers.IO) { saveImageFile(viewModel, activity, fileName) }
                    withContext(Dispatchers.Main){
                        ImageSaveTask(viewModel, activity, updateFilePath, weakActivity)
                    }
                }
            }

        }
    }
}
