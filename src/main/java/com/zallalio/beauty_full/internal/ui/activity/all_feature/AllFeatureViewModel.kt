package com.zallalio.beauty_full.internal.ui.activity.all_feature

import analytics.AdLauncher
import analytics.ImageStore
import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.config.FeatureConfigDelegate
import app.feature.beauty.BeautyFeatureUiState
import app.feature.beauty.FeatureItem
import app.feature.beauty.model.ShareButton
import app.fitting.SaveBitmapToPictures
import app.prefs2.AppPrefs
import com.elrino.aisupercam.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefStore
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * The feature hub's state holder, which the first commit's hub actions (app/feature/beauty/
 * AllFeatureAction) run on: the photo (original and current result), the entries whose remote
 * switch is on, the free downloads ("count_all_feature_down_free" against "beauty_down_free_times",
 * in the beautify preferences, counted afresh each day) and the save to the gallery.
 */
class AllFeatureViewModel(
    val torveTixConfig: FeatureConfigDelegate,
    val adLauncher: AdLauncher,
    pref: PrefStore,
) : ViewModel() {
    private val prefs = pref.sharedPreferences

    private val state = MutableStateFlow(
        BeautyFeatureUiState(
            backButton = 0, downloadButton = R.drawable.ic_download_new, changeImageButton = 0, reportButton = 0,
            isReported = false, isDisableReport = false, isCanShowBanner = false,
            shareButton = ShareButton(R.drawable.ic_share_new), featureItems = emptyList(),
            imageOrigin = ImageStore.getOriginalImage().first, imageResult = ImageStore.getCurrentImage().first,
            bitmapOrigin = null, bitmapResult = null,
        )
    )
    val uiState: StateFlow<BeautyFeatureUiState> = state.asStateFlow()

    init {
        val cal = Calendar.getInstance()
        val date = "${cal[Calendar.DAY_OF_MONTH]}/${cal[Calendar.MONTH] + 1}/${cal[Calendar.YEAR]}"
        if (prefs.getString("pref_last_day", "") != date) {
            prefs.edit().putString("pref_last_day", date).putInt("count_all_feature_down_free", 0).apply()
        }
        // The photo as the features leave it: the current result, and the original.
        combine(ImageStore.currentImageFlow.value, ImageStore.originalImageFlow.value) { current, origin -> current.first to origin.first }
            .onEach { (current, origin) -> state.update { it.copy(imageResult = current, imageOrigin = origin) } }
            .launchIn(viewModelScope)
    }

    /**
     * Keeps the [items] whose remote switch is on (the app's preferences, where the remote config
     * sync stores each "show_*_feature"; on until it has).
     */
    fun refresh(items: List<FeatureItem>) {
        val switches = AppPrefs.instance?.prefs
        state.update {
            it.copy(
                featureItems = items.filter { item -> switches?.getBoolean(item.categoryBeauty.switchKey, true) ?: true },
            )
        }
    }

    fun canDownloadFree(): Boolean =
        prefs.getInt("count_all_feature_down_free", 0) < prefs.getInt("beauty_down_free_times", 0) ||
            (!prefs.getBoolean("show_all_down_o_reward", true) && !prefs.getBoolean("show_all_down_o_reward_high", true)) ||
            BillingManager.getInstance().isRestored

    /** Writes the result, else the original, into Pictures; a saved picture uses up one free download. */
    fun saveImageToGallery(weakActivity: WeakReference<Activity>) {
        val path = uiState.value.imageResult.ifEmpty { uiState.value.imageOrigin }
        viewModelScope.launch {
            val uri = withContext(Dispatchers.IO) {
                BitmapFactory.decodeFile(path)?.let { SaveBitmapToPictures("image_${System.currentTimeMillis()}.png", it).save() }
            }
            if (uri != null) {
                prefs.edit().putInt("count_all_feature_down_free", prefs.getInt("count_all_feature_down_free", 0) + 1).apply()
            }
            weakActivity.get()?.let {
                Toast.makeText(it, if (uri != null) R.string.saved_successfully else R.string.all_feature_save_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
