/*
 * Runs the object-removal screen. On creation it applies the saved language, connects view-model
 * LiveData and view clicks to factory-built handlers, and shows a banner when one is available. It
 * then starts result generation on an IO coroutine, using the image path passed in the intent.
 * submitGenerate logs timing events and asks the view model to generate again from the adapter
 * items, a bitmap and a file path. finishWithResult publishes the result, may show an
 * interstitial, and closes the screen. The retry panel can open a dialog whose cancel button
 * finishes with the original path and whose confirm button retries generation.
 */
package com.elrino.beauty_full.common.removeobject.internal.ui.screen

import callback.DialogListener

import prefs.AppPrefs

import dialog.ContentDialogFragment
import dialog.ContentDialogModel

import erase.ActionFactory
import erase.ClickHandler
import erase.ClickListener
import erase.EraseAdapter
import erase.EraseViewModel
import erase.NoOpListener
import erase.ObserverFactory

import tracking.EventDispatcher
import tracking.EventParams
import tracking.EventTimers

import databinding.ActivityBinding

import interstitial.showInterstitial

import navigation.BackCallback

import result.AdCallback
import result.ResultStore

import ads.AdsManager

import banner.BannerAd

import placement.AdPlacement

import loading.LoadingDialog

import monitor.ScenarioMonitor
import monitor.TraceMonitor

import metric.TimeParam

import image.ImagePaths

import androidx.appcompat.app.AppCompatActivity

import com.elrino.beauty_full.common.removeobject.R

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

internal class EraseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; every view access casts it to ActivityBinding, so touching it earlier
     * throws because it is lateinit.
     */
    lateinit var binding: ViewDataBinding
    var adapter: EraseAdapter? = null
    var loadingDialog: LoadingDialog? = null
    var progressDialog: LoadingDialog? = null
    /**
     * Read from the intent in onCreate; when true, finishWithResult skips the interstitial.
     */
    var singleFeature = false

    /**
     * These three values are read only by configureSystemBars, which applies them on creation and
     * on every focus change.
     */
    val isLightStatusBar = true
    val statusBarColorRes = android.R.color.white
    val isHideNavigationBar = true

    /**
     * Each value is produced by an ActionFactory with a different integer argument and cast at the
     * use site. A null banner value hides the banner container.
     */
    val bannerAdsLazy: Lazy<Any?> = lazy(ActionFactory(this, 4))
    val viewModelLazy: Lazy<Any?> = lazy(ActionFactory(this, 5))

    /**
     * The first access triggers the lazy; later accesses reuse the same instance.
     */
    val viewModel: EraseViewModel
        get() = viewModelLazy.value as EraseViewModel

    /**
     * Splits region-style tags, so "pt-BR" becomes Locale("pt", "BR") and "en" becomes
     * Locale("en"). Without a context or a saved language, the base context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val lang = AppPrefs.instance().language()
        if (newBase != null && lang != null) {
            val locale = if (lang.contains("-")) {
                lang.split("-").takeIf { it.size > 1 }?.let { Locale(it[0], it[1]) } ?: Locale(lang)
            } else {
                Locale(lang)
            }
            // Also changes the process-wide default locale, which affects formatting outside this
            // screen.
            Locale.setDefault(locale)
            val config = Configuration(newBase.resources.configuration).apply { setLocale(locale) }
            super.attachBaseContext(newBase.createConfigurationContext(config))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Inflates the screen through data binding using the given layout id literal.
        binding = DataBindingUtil.setContentView(this, 0x7f0d0213)
        configureSystemBars()

        // Observers are bound to this activity's lifecycle, so LiveData delivers updates only
        // while it is started and drops them on destroy.
        viewModel.bitmapLiveData.observe(this, Observer(ObserverFactory(this, 2)))
        viewModel.stateLiveData.observe(this, Observer(ObserverFactory(this, 0)))
        viewModel.messageLiveData.observe(this, Observer(ObserverFactory(this, 1)))

        (binding as ActivityBinding).objectDetectView.setOnObjectDetectedClick(ClickHandler(this, 0))
        (binding as ActivityBinding).btnRemoveObject.setOnClickListener(ClickListener(this, 1))
        (binding as ActivityBinding).imgBack.setOnClickListener(ClickListener(this, 2))
        (binding as ActivityBinding).imgNext.setOnClickListener(ClickListener(this, 3))
        (binding as ActivityBinding).objectDetectView.setOnReportIconClick(ActionFactory(this, 3))
        (binding as ActivityBinding).viewDisableRemove.setOnClickListener(NoOpListener())
        onBackPressedDispatcher.addCallback(BackCallback(this, 2))
        singleFeature = intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)
        // Reading the banner lazy here creates the banner during onCreate.
        if ((bannerAdsLazy.value as BannerAd?) != null) {
            (binding as ActivityBinding).flBannerAds.isVisible = true
            (bannerAdsLazy.value as BannerAd?)?.attachTo((binding as ActivityBinding).flBannerAds)
            (bannerAdsLazy.value as BannerAd?)?.load(AdPlacement.DEFAULT)
        } else {
            (binding as ActivityBinding).flBannerAds.isVisible = false
        }
        (binding as ActivityBinding).viewDisableRemove.isVisible = true
        // Initialize ViewModel
        if (!viewModel.isReady()) {
            // Initialization is skipped when the view model already reports ready, so repeated
            // onCreate calls do not initialize it twice.
            viewModel.initialize(WeakReference(this))
        }

        // Setup adapter
        val glide = Glide.with(this)
        // Glide is tied to this activity, so image loads in the list follow its lifecycle.
        adapter = EraseAdapter(glide, ClickHandler(this, 1))
        (binding as ActivityBinding).rvResults.itemAnimator = null
        (binding as ActivityBinding).rvResults.adapter = adapter

        // Get image path from intent
        val path = intent.getStringExtra("key_bundle_path_image_origin") ?: ""
        // A missing extra is stored as an empty string rather than null.
        viewModel.originalPath = path

        Log.d("EraseViewModel", "Received image path: $path")

        val originalPath = viewModel.originalPath
        if (originalPath != null) {
            // Runs in lifecycleScope, so generation is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.generateResults(this@EraseActivity, originalPath)
            }
        }
    }

    override fun onDestroy() {
        // Removes the object_removal folder under the cache directory, with all its contents,
        // before the activity is torn down.
        val dir = File(cacheDir.toString() + "/object_removal")
        if (!dir.exists()) {
            dir.mkdirs()
        }

        if (dir.exists()) {
            dir.deleteRecursively()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Because toastShown is set right after showing, the toast appears at most once for a
        // given view model, even across later onStart calls.
        if (viewModel.pendingToast && !viewModel.toastShown) {
            val message = getString(R.string.RemoveObject_txt_remove_button)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            viewModel.toastShown = true
        }
    }

    /**
     * Reapplies the bar settings because a swipe can bring the hidden navigation bar back.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        configureSystemBars()
    }

    fun configureSystemBars() {
        window.statusBarColor = getColor(statusBarColorRes)
        // The display-cutout mode attribute exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (isHideNavigationBar) {
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }
        insetsController.isAppearanceLightStatusBars = isLightStatusBar
    }

    /**
     * Sends a "generate" event with timing data, starts the generate_result trace, then asks the
     * view model to produce a new result.
     */
    fun submitGenerate() {
        val selectedStyle = adapter?.getItems()
        // Prefers the cached bitmap and file, falling back to the observed bitmap and the original
        // path.
        val currentBitmap = viewModel.cachedBitmap ?: viewModel.bitmapLiveData.value
        val filePath = viewModel.cachedFile?.absolutePath ?: viewModel.originalPath

        val now = System.currentTimeMillis()
        // With no recorded "generate" start, the current time is used, so time_to_action comes out
        // near zero.
        val generateStart = EventTimers.getInstance().startTimes["generate"]
        val params = arrayOf<Pair<String, Any?>>(
            "feature_name" to "remove",
            "sdk_version" to "1.3.2-alpha07",
            "style" to selectedStyle?.first()?.style,
            "option" to "",
            TimeParam.elapsed("time_to_action", now, generateStart ?: System.currentTimeMillis())
        )
        // Dispatch the "generate" event to every registered listener
        for (listener in EventDispatcher.listeners) {
            // Each listener gets its own map built from a copy of the parameter array.
            listener.onEvent(EventParams(params.copyOf().toMap()))
        }

        val weakThis = WeakReference(this)
        TraceMonitor.getInstance().startTrace("generate_result_time_to_solution")
        // Records when generation began, under the "generate_result" key, so a later step can
        // measure its duration.
        EventTimers.getInstance().startTimes["generate_result"] = System.currentTimeMillis()
        // Launched in viewModelScope, so it is not cancelled when the activity finishes; the
        // activity is also passed as a weak reference.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.generate(this@EraseActivity, selectedStyle, filePath, currentBitmap, weakThis)
        }
    }

    /**
     * Publishes the result path, shows an interstitial unless the screen is a single feature, and
     * finishes the activity.
     */
    fun finishWithResult(result: String) {
        AppPrefs.refresh()
        val originalPath = viewModel.originalPath.orEmpty()
        val weak = WeakReference(this)
        val startTime = System.currentTimeMillis()
        // The field is copied into a local so the value at call time is used inside the block.
        val singleFeature = singleFeature
        // The start and end marks are set back to back, followed by the end-time stamp.
        ScenarioMonitor.markStart("remove")
        // The reference points to this activity, which is still alive during the call, so the
        // block runs.
        weak.get()?.let { activity ->
            ScenarioMonitor.markEnd("remove")
            ScenarioMonitor.endTime = System.currentTimeMillis()
            // Publishes the result string together with the path that ImagePaths resolves from it.
            ResultStore.publish(result to ImagePaths.resolve(result))

            if (!singleFeature) {
                // The interstitial uses SINGLE_TOP and CLEAR_TOP flags, an empty string argument,
                // and AdCallback(6).
                showInterstitial(
                    AdsManager.getInstance(),
                    activity,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    "",
                    false,
                    AdCallback(6)
                )
            }
            // Runs whether or not an interstitial was requested.
            activity.finish()
        }
    }

    /**
     * The remove button, its shadow and the disabling overlay are always toggled together.
     */
    fun setActionButtonsVisible(visible: Boolean) {
        (binding as ActivityBinding).btnRemoveObject.isVisible = visible
        (binding as ActivityBinding).viewShadow.isVisible = visible
        (binding as ActivityBinding).viewDisableRemove.isVisible = visible
    }

    /**
     * Hiding returns at once. Showing hides the next arrow, picks the message by noObjectDetected,
     * wires the retry button, then opens a dialog after 1.5 seconds.
     */
    fun showRetryPanel(show: Boolean, noObjectDetected: Boolean) {
        (binding as ActivityBinding).layoutRetry.root.isVisible = show
        if (!show) return

        (binding as ActivityBinding).imgNext.isVisible = false
        (binding as ActivityBinding).layoutRetry.tvMessage.text =
            if (noObjectDetected) getString(R.string.RemoveObject_txt_no_group_detected) else getString(
                R.string.RemoveObject_txt_unknown_error
            )

        (binding as ActivityBinding).layoutRetry.btnRetry.setOnClickListener(ClickListener(this, 0))

        // lifecycleScope cancels the delayed dialog if the activity is destroyed during the wait.
        lifecycleScope.launch {
            delay(1500)
            showContentDialog(
                false, ContentDialogModel(
                    titleResId = R.string.RemoveObject_txt_unknown_error,
                    descriptionResId = R.string.RemoveObject_txt_unknown_error_des,
                    cancelButtonTextResId = R.string.RemoveObject_txt_option_cancel,
                    confirmButtonTextResId = R.string.RemoveObject_txt_try_again
                ),
                onCancel = {
                    finishWithResult(viewModel.originalPath.orEmpty())
                },
                onConfirm = {
                    submitGenerate()
                }
            )
        }
    }

    /**
     * The no-detection layout is shown opposite the detected group and the next arrow.
     */
    fun setNoObjectDetectedState(noObject: Boolean) {
        (binding as ActivityBinding).llNoDetected.isVisible = noObject
        (binding as ActivityBinding).gObjectDetected.isVisible = !noObject
        (binding as ActivityBinding).imgNext.isVisible = !noObject
    }

    /**
     * Packs the model and the goneAdsReward flag into the fragment arguments, and attaches the
     * listener directly to the fragment instance. The model must be Serializable.
     */
    fun showContentDialog(
        goneAdsReward: Boolean,
        dialogModel: ContentDialogModel,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        val listener = DialogListener(onConfirm, onCancel)
        val bundle = Bundle()
        bundle.putSerializable("KEY_CONTENT_DIALOG", dialogModel)
        bundle.putBoolean("GONE_ADS_REWARD", goneAdsReward)
        val dialogFragment = ContentDialogFragment()
        dialogFragment.listener = listener
        dialogFragment.arguments = bundle
        dialogFragment.show(supportFragmentManager, null)
    }

    companion object {
        const val DEFAULT_INT_VALUE = 0
    }
}
