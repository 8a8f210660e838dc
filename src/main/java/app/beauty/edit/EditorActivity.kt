/*
 * Drives the beauty result screen, with its generated image, tool list, optional native banner and
 * save, share and home actions, all backed by an EditorViewModel supplied by a subclass.
 * observeState binds view-model flows to the views and runs before setupListeners and setupViews.
 * Saving goes through saveImageToGallery. Below Android R it needs the write permission first, and
 * without it a dialog sends the user to app settings. saveFromExit carries, across that trip and
 * any recreation, whether the screen closes once the save finishes.
 */
package app.beauty.edit

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ads.banner.NativeAdController
import app.ads.banner.ReadyState
import app.bundle.keys.SerializedObserver.Companion.loadImageSized
import app.databinding.ActivityBeautyResultBinding
import dialog.ContentDialogType
import com.elrino.aisupercam.R
import viewext.setDebouncedClickListener
import viewext.setFontResource
import fenvovik.BeldeRaCallbacks
import beauty.ui.ToolAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

abstract class EditorActivity :
    BaseBindingActivity<ActivityBeautyResultBinding>(ActivityBeautyResultBinding::inflate) {

    companion object {
        const val NONE = 0
    }

    /**
     * True when the pending save came from the back press and must finish the activity afterwards;
     * kept in the instance state under save_from_exit.
     */
    var saveFromExit = false

    val adapter by lazy {
        ToolAdapter(styleConfig)
    }
    /**
     * Null when the ads config gives no banner controller, and that null hides the banner
     * container in setupViews.
     */
    private val bannerAds: NativeAdController? by lazy { adsConfig.bannerAdController }
    /**
     * Launchers are registered as property initializers because registration must happen before
     * the activity reaches STARTED.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                Toast.makeText(this, getString(R.string.notify_cannot_get_image), Toast.LENGTH_SHORT).show()
            }
        }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        saveImageToGallery(saveFromExit)
    }

    private val settingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On return from settings the permission is checked again; if it is still denied, no
            // save runs.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                saveImageToGallery(saveFromExit)
            }
        }

    abstract val viewModel: EditorViewModel

    abstract val targetClass: Class<*>
    abstract val navigator: BeldeRaCallbacks

    override fun setupViews() {
        // When no free downloads remain, the reward ad flow starts as soon as the screen is set
        // up.
        if (!viewModel.hasFreeDownloads()) {
            viewModel.showRewardAd(WeakReference(this))
        }
        binding.apply {
            imgHome.setImageResource(styleConfig.beautyStyle.homeIcon)
            txtShare.apply {
                setBackgroundResource(styleConfig.beautyStyle.shareBackground)
                setFontResource(styleConfig.textStyle.fontRes)
            }
            btnSave.setImageResource(R.drawable.ic_setting_beauty)
            if (bannerAds != null) {
                flBannerAds.visibility = View.VISIBLE
                // The ad view is attached to the container before an ad is requested.
                bannerAds?.showNativeAd(flBannerAds)
                bannerAds?.requestAd(ReadyState.READY)
            } else {
                flBannerAds.visibility = View.GONE
            }
            // The original image is shown first; the generatedPath collector set up in
            // observeState replaces it with any non-empty generated path.
            loadImageSized(viewModel.imagePath, imgPreviewOrigin)
            // Change animations are off because observeState refreshes the whole list with
            // notifyDataSetChanged.
            list.itemAnimator = null
            list.adapter = adapter
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        saveFromExit = savedInstanceState.getBoolean("save_from_exit")
    }

    override fun onResume() {
        super.onResume()
        // The report-screen flag is cleared on every resume, so it stays true only until the
        // screen comes back to the front.
        if (viewModel.uiStateFlow.value.isOpenReportScreen == true) {
            viewModel.uiStateFlow.update {
                it.copy(
                    isOpenReportScreen = false
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the flag is part of the bundle the framework keeps.
        outState.putBoolean("save_from_exit", saveFromExit)
        super.onSaveInstanceState(outState)
    }

    override fun loadTools() {
        viewModel.loadTools()
    }

    override fun setupListeners() {
        // The back press saves with true, and the activity finishes once that save has run. The
        // callback stays enabled.
        onBackPressedDispatcher.addCallback {
            saveImageToGallery(true)
        }
        binding.apply {
            btnSave.setDebouncedClickListener {
                saveImageToGallery(false)
            }
            txtShare.setDebouncedClickListener {
                trackScreen("share")
            }
            imgHome.setDebouncedClickListener {
                finish()
            }
            // Holding the button previews the original image
            close.setOnTouchListener { _, event ->
                when (event.action) {
                    // Pressing shows the original imagePath, while lifting or cancelling shows
                    // whatever generatedPath holds at that moment.
                    MotionEvent.ACTION_DOWN -> loadImageSized(viewModel.imagePath, imgPreviewOrigin)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        loadImageSized(viewModel.generatedPath.value, imgPreviewOrigin)
                }
                // Consuming every event keeps the rest of the gesture, including ACTION_UP, coming
                // to this listener, and the view gets no click.
                true
            }
            adapter.onItemClick = {
                trackScreen("tool")
            }
        }
    }

    override fun observeState() {
        // Each emission replaces the adapter items with the full list and redraws every row.
        viewModel.toolsList.onEach { data ->
            adapter.items.clear()
            adapter.items.addAll(data)
            adapter.notifyDataSetChanged()
        }.distinctUntilChanged().launchIn(lifecycleScope)
        // The save button is enabled only while some tool is applied: tools with isApplied false
        // and true enable it, all false disables it, and distinctUntilChanged skips repeats.
        viewModel.toolsList.map { tools -> tools.any { it.isApplied } }
            .distinctUntilChanged()
            .onEach { isApplied ->
                binding.btnSave.isEnabled = isApplied
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // Empty paths are skipped, so the preview keeps its last image while no path is stored.
        viewModel.generatedPath.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .distinctUntilChanged()
            .onEach { path ->
                if (path.isNotEmpty()) {
                    loadImageSized(path, binding.imgPreviewOrigin)
                }
            }.launchIn(lifecycleScope)
        // Messages toast only while RESUMED; null messages are dropped, and the same message twice
        // in a row shows once.
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .map { it.messageBed }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { message ->
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }.launchIn(lifecycleScope)
    }

    open fun trackScreen(source: String) {
        // Hands this activity and the source label, share or tool, to the navigator callback.
        navigator.onChangeFeature.invoke(this, source)
    }

    private fun gotoSetting() {
        // Opens this app's details page in system settings through settingLauncher, so returning
        // from it retries the save.
        settingLauncher.launch(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        )
    }

    fun saveImageToGallery(m: Boolean) {
        // Below Android R without WRITE_EXTERNAL_STORAGE nothing is saved now: m is stored and the
        // settings dialog is shown instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            saveFromExit = m
            showContentDialog(
                type = ContentDialogType.GotoSetting,
                onPositiveClick = ::gotoSetting,
                isShowContent = true
            )
        } else {
            lifecycleScope.launch {
                // Despite its name this is the generated file path; an empty one means nothing to
                // save, and with m true the screen just closes without a toast.
                val bitmap = viewModel.generatedPath.value
                if (bitmap.isEmpty()) {
                    if (m) finish()
                    return@launch
                }
                // A non-empty returned path counts as success, while null or empty shows the
                // failure toast; in both cases m true finishes the activity after the toast.
                val success = viewModel.scanSavedImage(this@EditorActivity)
                if (!success.isNullOrEmpty())
                    Toast.makeText(
                        this@EditorActivity,
                        R.string.saved_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                else Toast.makeText(this@EditorActivity, R.string.save_failed, Toast.LENGTH_SHORT)
                    .show()
                if (m) finish()
            }
        }
    }
}
