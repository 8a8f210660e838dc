/*
 * Hosts the enhance image preview screen: it binds the layout, applies a language from app
 * services, runs the window full-screen and feeds the view model's state and event flows to
 * collector objects on the lifecycle scope. The original image path in the current UI state is
 * loaded once at creation when it is not empty. A native ad banner is shown only when an ad
 * controller is available. Reward ads are offered through a RewardDialog whose buttons call the
 * supplied lambdas, and without free generations the activity registers itself weakly with the
 * reward ad helper.
 */
package com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit

import cutout.CutoutCompat as CutoutHelper
import dialog.loading.LoadingDialog
import ui.binding.ExpandedItemBinding as EnhanceEditBinding
import androidx.appcompat.app.AppCompatActivity as HostActivity
import androidx.databinding.ViewDataBinding as Binding
import androidx.databinding.DataBindingUtil as DataBinderHolder
import ads.banner.NativeAdController
import app.ads.banner.ReadyState
import app.erase.BackPressedAction
import erase.ContentDialogListener
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.annotation.LayoutRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.zallalio.beauty_full.R
import app.touch.ViewTouchHandler
import app.modules.AppServices
import kotlinx.coroutines.Dispatchers
import viewext.setDebouncedClickListener
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dialog.ContentDialogType as ContentDialog
import app.ui.reward.RewardDialog
import app.enhance.edit.EnhanceClickListener
import app.enhance.edit.EnhanceEditLambda
import app.enhance.edit.EnhanceEditStateCollector
import app.enhance.edit.EnhanceEditEventHandler
import app.enhance.edit.EnhanceEditViewCallback
import app.enhance.edit.EnhanceEditViewModel
import app.enhance.edit.loadImage
import tracking.EventTracker

class EnhanceEditActivity : HostActivity() {

    lateinit var binding: Binding
    private val useInsetsController = true
    private val lightStatusBar = true
    private val statusBarColor = android.R.color.white
    @LayoutRes
    private val layoutRes: Int = R.layout.vsl_enhance_activity_enhance_image_preview


    /**
     * Built on first use by an EnhanceEditLambda instance; the hard cast throws if that returns
     * another type.
     */
    val viewModel: EnhanceEditViewModel by lazy { EnhanceEditLambda(this, 2)() as EnhanceEditViewModel }
    /**
     * The nullable cast lets the result be null, and a null controller means onCreate hides the
     * banner.
     */
    private val adsManager: NativeAdController? by lazy { EnhanceEditLambda(this, 3)() as NativeAdController? }
    var contentHelper: LoadingDialog? = null
    private var isSingleFeature = false

    override fun attachBaseContext(newBase: Context?) {
        // The let block always ends in a super call that returns Unit, so the elvis branch runs
        // only when no language is set, and super is called exactly once either way.
        AppServices.getInstance().getLanguage()
            ?.let { lang ->

                if (newBase != null) {
                    // A tag like "en-US" becomes language "en" and country "US"; "pt" becomes
                    // Locale("pt"). Parts after a second dash are ignored.
                    val locale = if (lang.contains("-")) {
                        val split = lang.split("-")
                        Locale(split[0], split[1])
                    } else {
                        Locale(lang)
                    }
                    // Also changes the process-wide default locale, not only this context's
                    // resources.
                    Locale.setDefault(locale)
                    val resources: Resources? = newBase.resources
                    val config = Configuration(resources?.configuration)
                    config.setLocale(locale)
                    super.attachBaseContext(newBase.createConfigurationContext(config))
                } else {
                    super.attachBaseContext(newBase)
                }
            } ?: super.attachBaseContext(newBase)
    }


    internal fun setupWindow() {
        window.statusBarColor = getColor(statusBarColor)
        // Cutout mode is applied only on API 28 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CutoutHelper.applyCutoutMode(window.attributes)
        }
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Bars are hidden; with the transient behaviour a swipe shows them briefly and they
            // hide again on their own.
            hide(WindowInsetsCompat.Type.systemBars())
            if (useInsetsController) {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        WindowInsetsControllerCompat(window, this.window.decorView).isAppearanceLightStatusBars =
            lightStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Edge-to-edge is enabled before super.onCreate and before the layout is set.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        // The binding is kept as a plain ViewDataBinding and cast to the enhance binding at each
        // use.
        binding = DataBinderHolder.setContentView(this, layoutRes)
        setupWindow()
        isSingleFeature =
            intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)

        val mutableUiState = viewModel.mutableUiState
        // copy keeps every other field of the current state and replaces only isSingleFeature.
        mutableUiState.value = mutableUiState.value.copy(isSingleFeature = isSingleFeature)
        if (adsManager != null) {
            (binding as EnhanceEditBinding).ctlBanner.visibility = View.VISIBLE
            adsManager?.showNativeAd((binding as EnhanceEditBinding).frAds)
            adsManager?.requestAd(ReadyState.READY)
        } else {
            (binding as EnhanceEditBinding).ctlBanner.visibility = View.GONE
        }

        // Both collectors run on lifecycleScope, so they stop when the activity is destroyed.
        viewModel.uiState.onEach(EnhanceEditStateCollector(this)::emit).launchIn(lifecycleScope)
        viewModel.uiEvents.onEach(EnhanceEditEventHandler(this)::emit).launchIn(lifecycleScope)
        // An empty path counts as absent, so no image load is started.
        val sourceImagePath = viewModel.uiState.value.originalImagePath.takeIf { it.isNotEmpty() }

        if (sourceImagePath != null) {
            val onSuccess = EnhanceEditViewCallback(this, 1)
            // Runs on lifecycleScope, so its lifetime follows the activity, not the view model.
            lifecycleScope.launch(
                Dispatchers.Main,
                block = { loadImage(this@EnhanceEditActivity, sourceImagePath, viewModel, onSuccess) }
            )
        }
        onBackPressedDispatcher.addCallback(BackPressedAction(this, 9))
        (binding as EnhanceEditBinding).bottomDivider.setOnClickListener(EnhanceClickListener(this, 0))
        (binding as EnhanceEditBinding).thumbnailView.setOnClickListener(EnhanceClickListener(this, 1))
        (binding as EnhanceEditBinding).imgApprove.setDebouncedClickListener(EnhanceEditViewCallback(this, 0))
        (binding as EnhanceEditBinding).checkView.setOnClickListener(EnhanceClickListener(this, 2))
        (binding as EnhanceEditBinding).chevronView.setOnTouchListener(ViewTouchHandler(2, this))

        // The activity is registered only when no free generations remain; the weak reference
        // keeps the helper from holding it alive.
        if (!viewModel.hasFreeGenerations()) {
            val weakRef = WeakReference(this)
            viewModel.rewardAdUtils.register(weakRef)
        }
    }

    override fun onStart() {
        super.onStart()
        // Both events are logged on every start, including when the user returns from another
        // screen.
        val tracker = EventTracker.value
        tracker.getEventLogger().log("generate_result")
        tracker.getEventLogger().log("generate")
        val value = viewModel.uiState.value.isReported
    }


    /** Asks to watch a reward ad: the reward dialog with its two callbacks. */
    fun requestRewardAd(showLoading: Boolean, reward: ContentDialog, successCallback: () -> Any?, failCallback: () -> Any?) {
        showContentDialog(showLoading, reward, successCallback, failCallback)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The window setup is re-applied on every focus change, so the bars are hidden again after
        // a dialog such as the reward dialog closes.
        setupWindow()
    }

    fun showContentDialog(
        isGoneAdsReward: Boolean,
        typeDialog: ContentDialog,
        positiveCallback: () -> Any?,
        negativeCallback: () -> Any?
    ) {
        // The listener carries the positive and negative callbacks that the dialog's buttons
        // invoke.
        val contentDialogListener =
            ContentDialogListener(positiveCallback, negativeCallback)
        val bundle = Bundle()
        bundle.putSerializable("KEY_CONTENT_DIALOG", typeDialog)
        bundle.putBoolean("GONE_ADS_REWARD", isGoneAdsReward)
        val contentDialog = RewardDialog()
        contentDialog.viewState = contentDialogListener
        // The dialog type and the ad flag travel in the arguments bundle.
        contentDialog.arguments = bundle
        contentDialog.show(supportFragmentManager, null)
    }
}

// The enhance layout's views under their layout ids (ExpandedItemBinding names them by role).
private val EnhanceEditBinding.ctlBanner: android.view.View get() = dividerView
private val EnhanceEditBinding.frAds: android.widget.FrameLayout get() = frameLayout
private val EnhanceEditBinding.imgApprove: android.view.View get() = badgeView
