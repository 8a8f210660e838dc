/*
 * Hosts an object-removal screen: it loads an image path from the intent into EraseViewModel, lets
 * the user pick detected objects in a list and on the erase view, then hands the selection to the
 * view model to produce a result. Data flows one way through LiveData and a state flow: the view
 * model publishes bitmaps, status codes, errors and object lists, and the activity maps them onto
 * view visibility, dialogs and adapter contents. The status value gates the remove button, and the
 * current filter index (with -1 meaning no object chosen) links the view, the adapter items and
 * the detected-object panel. The layout's views are reached through extension properties at the
 * end of the file.
 */
package com.zallalio.beauty_full.common.removeobject.internal.ui.screen

import analytics.Analytics
import tracking.EventTracker as EventTimeStore
import app.ads.banner.ReadyState as AdRequestState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.elrino.aisupercam.ui.camera.CameraActivity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import ads.banner.NativeAdController
import com.bumptech.glide.Glide
import com.facebook.appevents.l_2
import com.google.android.gms.internal.measurement.Y1_2
import com.google.android.gms.internal.measurement.w1_2
import com.zallalio.beauty_full.R
import ui.binding.EraseToolBinding
import erase.ContentDialog
import dialog.ContentDialogFragment
import app.erase.EraseViewModel
import app.erase.ObjectAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.adprovider.AdManagerProvider
import app.erase.ObjectEventListener
import params.EventParams as TimeParams
import analytics.ImageStore as ResultStore
import shape.ShapeItem
import cutout.CutoutCompat as WindowHelper
import analytics.Analytics as FeatureTracker
import tracking.SolutionTimer
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

class GlowifyEraseActivity : AppCompatActivity() {

    /**
     * These four values feed updateSystemBars: the color resource is resolved with getColor on
     * each call, and applyBehavior decides whether the navigation bar is hidden.
     */
    val isLightStatusBars: Boolean = true
    val statusBarColor: Int = android.R.color.white
    val applyBehavior: Boolean = true
    val insetsType: String = "TYPE_INSETS_STATUS_BAR"

    lateinit var binding: EraseToolBinding

    /**
     * Created in onCreate, so every later use goes through safe calls and does nothing while it is
     * still null.
     */
    var objectAdapter: ObjectAdapter? = null

    /**
     * Read from the intent in onCreate; it is copied into viewModel.isSaved and decides in
     * finishWithResult whether CameraActivity is reopened.
     */
    private var isSingleFeature: Boolean = false

    /** The erase mode chosen for this screen. */
    var mode: String = ""

    fun selectMode(mode: String) {
        this.mode = mode
    }

    /**
     * Built on first access in onCreate, with this activity passed in.
     */
    private val bannerAd: NativeAdController? by lazy {
        NativeAdController(this)
    }

    /**
     * Resolved through the shared factory on first access; ViewModelProvider returns the same
     * instance for this activity across configuration changes.
     */
    val viewModel: EraseViewModel by lazy {
        ViewModelProvider(this, AdManagerProvider.factory)[EraseViewModel::class.java]
    }

    /**
     * The preference is read before super.attachBaseContext, so AdManagerProvider must already be
     * usable when the activity attaches.
     */
    override fun attachBaseContext(context: Context?) {
        val language = AdManagerProvider.get().preferences.getSecondaryPrefValue()

        if (context != null && language != null) {
            // Splits a tag on "-": "pt-BR" becomes Locale("pt", "BR"), while "en" becomes
            // Locale("en"); only the first two parts are used.
            val locale = if (language.contains("-")) {
                val parts = language.split("-")
                if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(language)
            } else {
                Locale(language)
            }
            Locale.setDefault(locale)

            val res = context.resources
            val config = Configuration(res.configuration)
            config.setLocale(locale)

            // Passing the wrapped context to super makes every resource lookup of this activity
            // use the chosen locale; with a null context or no stored language the context is
            // passed through unchanged.
            val wrappedContext = context.createConfigurationContext(config)
            super.attachBaseContext(wrappedContext)
        } else {
            super.attachBaseContext(context)
        }
    }

    /**
     * Must run after binding is set, since it attaches the insets listener to binding.root; it is
     * called again on every focus change so the colors and hidden navigation bar are reapplied.
     */
    fun updateSystemBars() {
        window.statusBarColor = getColor(statusBarColor)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowHelper.applyCutoutMode(window.attributes)
        }

        // WindowInsetsControllerCompat picks the controller the running API level supports.
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // With swipe behavior set above, a swipe reveals the hidden navigation bar only
        // temporarily.
        if (applyBehavior) {
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }
        insetsController.isAppearanceLightStatusBars = isLightStatusBars
        // insetsType TYPE_INSETS_STATUS_BAR: the content is padded below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
            insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate and before the content view is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<EraseToolBinding>(this, 2131558925)

        // Runs here because binding has just been assigned.
        updateSystemBars()

        viewModel.resultBitmapLive.observe(this) { bmp ->
            binding.eraseView.setBackgroundBitmap(bmp)
        }
        // Only STATUS_READY shows the remove controls; idle and processing both hide them, and
        // other values leave them as they are.
        viewModel.statusLive.observe(this) {
            when (it) {
                EraseViewModel.STATUS_IDLE -> updateRemoveButtons(false)
                EraseViewModel.STATUS_PROCESSING -> updateRemoveButtons(false)
                EraseViewModel.STATUS_READY -> updateRemoveButtons(true)
            }
        }
        // Any non-null error is treated as a string resource id, and both dialog buttons close the
        // screen.
        viewModel.errorLive.observe(this) {
            if (it != null) {
                showContentDialog(
                    gone = true,
                    content = ContentDialog(
                        title = getString(R.string.label_notice),
                        desc = getString(it),
                        primaryBtnTitle = getString(R.string.label_ok),
                        secondaryBtnTitle = getString(R.string.label_cancel)
                    ),
                    onAd = {
                        finish()
                    },
                    onCancel = {
                        finish()
                    }
                )
            }
        }
        binding.eraseView.setOnObjectDetectedClick {
            // A filter index of -1 means no object is selected yet, so the detected panel is shown
            // with the non-ad message.
            if (viewModel.getCurrentIndexFilter() == -1) {
                showDetectedPanel(true, false)
            }
            toggleNoObject(false)
            objectAdapter?.getSelectedItems()?.forEach { item ->
                val index = viewModel.getCurrentIndexFilter()

                // An item is flagged only when the current filter index equals its own index and
                // is a valid index into its shape: with index 2, an item of index 2 whose shape
                // has 3 entries is flagged, but not if it has 2.
                if (index in item.shape.indices && item.index == index) {
                    item.isItemContainsObject = true
                }
            }
            objectAdapter?.notifyDataSetChanged()
            // The remove controls are shown only when at least one item is selected.
            if (objectAdapter?.getSelectedItems()?.any() == true) {
                updateRemoveButtons(true)
            }
        }
        binding.btnRemoveObject.setOnClickListener {
            // Taps outside the ready state are ignored, so no result is generated while
            // processing.
            if (viewModel.status.get() == EraseViewModel.STATUS_READY) {
                generateResult()
            }
        }
        binding.icon.setOnClickListener {
            showDetectedPanel(false, true)
        }
        binding.imgNext.setOnClickListener {
            toggleNoObject(true)
            // Resets the selection to the "no object" value that the detection click checks for.
            viewModel.setCurrentIndexFilter(-1)
        }
        binding.eraseView.setOnReportIconClick {
            showContentDialog(
                gone = true,
                content = ContentDialog(
                    title = getString(R.string.label_notice),
                    desc = getString(R.string.label_thanks_message),
                    primaryBtnTitle = getString(R.string.label_ok),
                ),
                onAd = {},
                onCancel = {}
            )
        }
        // Setting a listener makes the view clickable, so taps on it are taken and do not reach
        // the views beneath.
        binding.viewDisableRemove.setOnClickListener {
        }
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // Defaults to false when the extra is missing.
        isSingleFeature = intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)

        if (bannerAd != null) {
            binding.flBannerAds.isVisible = true
            bannerAd?.showNativeAd(binding.flBannerAds)
            bannerAd?.requestAd(AdRequestState.READY)
        } else {
            binding.flBannerAds.isVisible = false
        }
        binding.viewDisableRemove.isVisible = true

        if (!viewModel.shouldShowRewardAd()) {
            viewModel.showRewardAd(WeakReference(this))
        }

        // Item animations are turned off below, so the full refreshes from notifyDataSetChanged
        // redraw without change animations.
        objectAdapter = ObjectAdapter(Glide.with(this), ObjectEventListener(this, 1))
        binding.list.itemAnimator = null
        binding.list.adapter = objectAdapter

        // A missing extra becomes an empty path, which is still passed on to the view model.
        val imagePathExtra = intent.getStringExtra("key_bundle_path_image_origin") ?: ""
        viewModel.imagePath = imagePathExtra

        Log.d("EraseViewModel", "Received image path: $imagePathExtra")

        viewModel.imagePath?.let { path ->
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadAndProcessBitmap(this@GlowifyEraseActivity, path)
            }
        }

        viewModel.isSaved = isSingleFeature

        lifecycleScope.launch {
            // Collection runs only while the activity is at least started; it is cancelled on stop
            // and begins again on the next start, appending each emitted list to the adapter.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                try {
                    viewModel.objectsState.collect {
                        objectAdapter?.setDataAppend(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        // The object_removal folder under the cache directory is deleted with everything in it
        // when the activity is destroyed.
        val tempDirPath = "$cacheDir/object_removal"

        val tempDir = File(tempDirPath)
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }

        if (tempDir.exists()) {
            tempDir.deleteRecursively()
        }

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The flag set here keeps the call from repeating on later starts while loading is still
        // under way.
        if (viewModel.isLoading && !viewModel.isProcessing) {
            Y1_2.v(this, getString(R.string.loading_object))
            viewModel.isProcessing = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updateSystemBars()
    }

    /**
     * Items without an object are ignored; index -1 clears the filter, returns to idle and resets
     * the view, while any other index marks processing and applies that item's shape as the
     * filter.
     */
    private fun onSelectedItem(item: ShapeItem) {
        if (item.isItemContainsObject.not()) {
            return
        }
        if (item.index == -1) {
            viewModel.setCurrentIndexFilter(-1)
            viewModel.status.set(EraseViewModel.STATUS_IDLE)
            binding.eraseView.resetView()
            return
        }
        viewModel.status.set(EraseViewModel.STATUS_PROCESSING)
        objectAdapter?.let { it.submitList(currentList = it.getItems()) }
        binding.eraseView.setFilterType(item.shape)
        viewModel.setCurrentIndexFilter(item.index)
    }

    /**
     * Records result and finish events and a finish timestamp, then stores the output path paired
     * with l_2.m of the same path before the activity closes.
     */
    fun finishWithResult(outputPath: String) {
        AdManagerProvider.get()

        val weakActivity = WeakReference(this)
        val singleFeature = isSingleFeature

        FeatureTracker.trackResult("remove")
        val activity = weakActivity.get()
        if (activity != null) {
            FeatureTracker.trackFinish("remove")
            FeatureTracker.finishTimestamp = System.currentTimeMillis()
            ResultStore.setImagePaths(outputPath to l_2.m(outputPath))
            // Only outside single-feature mode is the call made with CameraActivity and the
            // clear-top and single-top flags.
            if (!singleFeature) {
                w1_2.o(
                    CameraActivity::class.java,
                    activity,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    "",
                    false,
                    { },
                    8
                )
            }
            activity.finish()
        }
    }

    /**
     * The bitmap prefers resultBitmap over the live value, and the path prefers the image file's
     * absolute path over imagePath.
     */
    fun generateResult() {
        val selectedItems = objectAdapter?.getSelectedItems()
        val bitmap = viewModel.resultBitmap ?: viewModel.resultBitmapLive.value
        val imagePath = if (viewModel.imageFile != null) {
            viewModel.imageFile?.absolutePath
        } else viewModel.imagePath

        val featurePair = "feature_name" to "remove"
        val sdkPair = "sdk_version" to "1.3.2-alpha07"
        val style = selectedItems?.first()?.style
        val stylePair = "style" to style
        val optionPair = "option" to ""
        val currentTime = System.currentTimeMillis()
        val generateStart = EventTimeStore.getInstance().eventStartTimes["generate"]
        val params = arrayOf<Pair<String, Any?>>(
            featurePair,
            sdkPair,
            stylePair,
            optionPair,
            TimeParams.durationParam("time_to_action", currentTime, generateStart ?: System.currentTimeMillis())
        )
        Analytics.logEvent("generate", *params)

        val weakActivity = WeakReference(this)
        // Timing for the result is started before the work is launched, so it includes the IO
        // step.
        SolutionTimer.getInstance().start("generate_result_time_to_solution")
        EventTimeStore.getInstance().eventStartTimes["generate_result"] = System.currentTimeMillis()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.onDoneClicked(
                selectedItems,
                imagePath,
                bitmap,
                this@GlowifyEraseActivity,
                weakActivity
            )
        }
    }

    /**
     * The three views always change together, so the button, its shadow and the disabling view are
     * shown or hidden as one.
     */
    fun updateRemoveButtons(visible: Boolean) {
        binding.btnRemoveObject.isVisible = visible
        binding.viewShadow.isVisible = visible
        binding.viewDisableRemove.isVisible = visible
    }

    /**
     * Hiding only hides the panel and returns; showing also hides the next icon, picks one of two
     * messages by isAd, and makes the panel button close the screen.
     */
    fun showDetectedPanel(visible: Boolean, isAd: Boolean) {
        binding.includedLayout.root.isVisible = visible
        if (!visible) return
        binding.imgNext.isVisible = false
        binding.includedLayout.group.text = if (isAd) {
            getString(R.string.label_this_object_contains_too_much)
        } else {
            getString(R.string.label_this_object_contains_too_some)
        }

        binding.includedLayout.apply.setOnClickListener {
            finish()
        }

        lifecycleScope.launch {
            toggleNoObject(true)
        }
    }

    /**
     * true shows the "no object detected" view and hides the object group and next icon; false
     * does the reverse.
     */
    fun toggleNoObject(state: Boolean) {
        binding.llNoDetected.isVisible = state
        binding.gObjectDetected.isVisible = !state
        binding.imgNext.isVisible = !state
    }

    fun showContentDialog(
        gone: Boolean,
        content: ContentDialog,
        onAd: () -> Unit,
        onCancel: () -> Unit
    ) {
        val actionListener = object : ContentDialogFragment.ActionListener {
            override fun onClickAd() {
                onAd.invoke()
            }

            override fun onClickCancel() {
                onCancel.invoke()
            }
        }
        ContentDialogFragment().apply {
            listener = actionListener
            arguments = Bundle().apply {
                // putSerializable requires ContentDialog to be Serializable; the gone flag travels
                // with it under its own key.
                putSerializable("KEY_CONTENT_DIALOG", content)
                putBoolean("GONE_ADS_REWARD", gone)
            }
        }.show(supportFragmentManager, null)
    }
}

// The erase layout's views under their layout ids (EraseToolBinding and the included
// ActionButtonBinding name them by role).
private val EraseToolBinding.btnRemoveObject: android.view.View get() = apply
private val EraseToolBinding.flBannerAds: android.widget.FrameLayout get() = frame
private val EraseToolBinding.gObjectDetected: android.view.View get() = group
private val EraseToolBinding.imgNext: android.view.View get() = close
private val EraseToolBinding.llNoDetected: android.view.View get() = actions
private val EraseToolBinding.viewShadow: android.view.View get() = spacer
/**
 * Unlike the other accessors here, this one is internal and so can be used from elsewhere in the
 * module.
 */
internal val EraseToolBinding.viewDisableRemove: android.view.View get() = divider
private val ui.binding.ActionButtonBinding.group: android.widget.TextView get() = labelText
private val ui.binding.ActionButtonBinding.apply: android.view.View get() = actionButton
