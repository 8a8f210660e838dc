/*
 * Drives a screen that takes an image path from the launching intent, loads that image, lets the
 * user pick an aspect ratio and type a prompt, and sends an outpainting request through the shared
 * ExpandEditViewModel. onCreate wires views and click handlers, attaches a banner container, shows
 * a loading dialog and starts the image load on the IO dispatcher. Results come back through the
 * view model's originImage and uiState, which are observed only while this activity's lifecycle
 * allows. onGenerateClick reads the four side scales from tvReport and passes them with the prompt
 * to requestOutpainting, which logs analytics, starts timers, sets the "loading" state and
 * launches the work. showGeneratedImage records and displays a returned path.
 */
package com.elrino.beauty_full.common.expand.internal.ui.screen.edit

import Ag.h_2

import H2.B0_2
import H2.C0_2
import H2.D0_2
import H2.E0_2

import androidx.appcompat.app.AppCompatActivity

import adapter.RatioAdapter

import adrequest.BannerAdRequest

import ads.BannerAdHelper

import analytics.EventLogger
import analytics.EventTimeTracker

import backpress.ActivityBackPressedCallback

import click.DebounceClickListener

import databinding.ExpandEditBinding

import dialog.ContentDialog
import dialog.ContentDialogFragment
import dialog.ExpandDialogFragment

import displaycutout.DisplayCutoutHelper

import expandedit.ActivityCallback
import expandedit.ActivityLazyInitializer
import expandedit.ClickListenerDelegate
import expandedit.ContentDialogListener
import expandedit.ExpandEditViewModel
import expandedit.ExpandStateCollector
import expandedit.GenerateFailCallback
import expandedit.GlobalLayoutCallback
import expandedit.LoadOriginImageBlock
import expandedit.OutpaintingBlock

import imagetarget.ExpandImageTarget

import language.AppLanguage

import loading.LoadingDialog

import ratioside.RatioSide

import tracking.TimeTracker

import android.content.Context
import android.content.res.Configuration
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import java.lang.ref.WeakReference
import java.util.Locale

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ExpandEditActivity : AppCompatActivity() {
    lateinit var binding: ExpandEditBinding
    val statusBarColor = android.R.color.white
    val lightStatusBar = true
    /**
     * Passed to DataBindingUtil.setContentView in onCreate, so binding is usable only after that
     * call.
     */
    val layoutResId = 2131558913
    var fragment: ExpandDialogFragment? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Checked in onStart and cleared right after the toast, so each time it is set true the toast
     * shows once.
     */
    var shouldShowToast: Boolean = false
    /**
     * Read from the launch intent in onCreate and false when the extra is absent.
     */
    var isSingleFeature: Boolean = false
    /**
     * Resolved on the first read of viewModel; the getter casts the cached value on every access.
     */
    val viewModelLazy: Lazy<Any?> = lazy(ActivityLazyInitializer(this, 3))
    /**
     * May yield null, in which case onCreate hides the banner container instead of requesting ads.
     */
    val bannerAds: Lazy<Any?> = lazy(ActivityLazyInitializer(this, 4))

    val viewModel: ExpandEditViewModel
        get() = viewModelLazy.value as ExpandEditViewModel

    /**
     * Runs in onCreate and again on every window focus change, so these bar settings are reapplied
     * after dialogs or other windows take focus.
     */
    fun configureSystemBars() {
        window.statusBarColor = getColor(statusBarColor)
        if (VERSION.SDK_INT >= VERSION_CODES.P) {
            DisplayCutoutHelper.applyTo(window.attributes)
        }
        val window = window
        val insetsController = D5.a_2(window.decorView)
        // Branches are checked from the newest SDK down, so each device gets the highest matching
        // one; on API 31, for example, the first check fails and the R branch (API 30) is taken.
        val controller: h_2 = when {
            VERSION.SDK_INT >= VERSION_CODES.VANILLA_ICE_CREAM -> E0_2(
                window,
                insetsController
            )

            VERSION.SDK_INT >= VERSION_CODES.R -> D0_2(
                window,
                insetsController
            )

            VERSION.SDK_INT >= VERSION_CODES.O -> C0_2(
                window,
                insetsController
            )

            else -> B0_2(window, insetsController)
        }
        controller.K()
        if (lightStatusBar) {
            controller.y(2)
        }
        controller.J(lightStatusBar)
    }

    /**
     * Rebuilds the base context with the app language before any resources load. A code such as
     * "pt-BR" splits into language "pt" and country "BR"; "en" becomes Locale("en"). A null
     * context or null code leaves the context unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val code = AppLanguage.current().language
        if (newBase == null || code == null) {
            super.attachBaseContext(newBase)
            return
        }
        val locale = if (code.contains("-")) {
            code.split("-").takeIf { it.size > 1 }?.let {
                Locale(it[0], it[1])
            } ?: Locale(code)
        } else {
            Locale(code)
        }
        // Also changes the process-wide default locale, not only this activity's configuration.
        Locale.setDefault(locale)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up for edge-to-edge drawing before
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, layoutResId)
        configureSystemBars()
        onBackPressedDispatcher.addCallback(ActivityBackPressedCallback(this, 3))
        binding.btnBack.setOnClickListener(ClickListenerDelegate(this, 0))

        // The Observer and the uiState collection are tied to this activity; the flow is collected
        // only while the lifecycle is at least STARTED and stops below that state.
        viewModel.originImage.e(this, Observer(ActivityCallback(this, 1)))
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(ExpandStateCollector(this))
            .launchIn(lifecycleScope)

        binding.adsSave.edtPrompt.setOnClickListener(ClickListenerDelegate(this, 1))
        binding.tvReport.setOnReportIconClick(ActivityLazyInitializer(this, 5))
        binding.adsSave.btnGenerate.setOnClickListener(ClickListenerDelegate(this, 2))
        // Approve clicks are debounced by one second
        binding.imgApprove.setOnClickListener(
            DebounceClickListener(1000L, ActivityCallback(this, 4), 5)
        )

        isSingleFeature = intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)

        // The lazy caches its first result, so the three reads here all return the same helper.
        if ((bannerAds.value as BannerAdHelper?) != null) {
            binding.flBannerAds.visibility = View.VISIBLE
            (bannerAds.value as BannerAdHelper?)?.setContainer(binding.flBannerAds)
            (bannerAds.value as BannerAdHelper?)?.requestAds(BannerAdRequest.DEFAULT)
        } else {
            binding.flBannerAds.visibility = View.GONE
        }
        // Registers at most once per view model, and the WeakReference does not keep the activity
        // from being garbage-collected.
        if (!viewModel.isActivityRegistered()) {
            viewModel.activityRegistry.register(WeakReference(this))
        }
        // Shown before the image load starts, so it covers the IO work.
        showLoadingDialog()

        val editViewModel = viewModel
        val sourceImagePath = intent.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")
        // Stored even when null; requestOutpainting later uses an empty string in its place.
        editViewModel.originPath = sourceImagePath
        if (sourceImagePath != null) {
            editViewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = LoadOriginImageBlock(editViewModel, this, sourceImagePath),
            )
        } else {
            // With no path, originImage is given null directly and no IO work is launched.
            editViewModel.originImage.j(null)
        }

        val rcvStyle = binding.adsSave.rcvStyle
        val mAdapter = RatioAdapter()
        // The first ratio is selected by default
        val listRatio = ExpandEditViewModel.getRatios()
        // first() throws NoSuchElementException if getRatios returns an empty list.
        viewModel.currentRatio = listRatio.first()
        val ratios = ExpandEditViewModel.getRatios()
        mAdapter.items.clear()
        mAdapter.items.addAll(ratios)
        mAdapter.notifyDataSetChanged()
        mAdapter.listener = ActivityCallback(this, 0)
        rcvStyle.adapter = mAdapter

        val onLayoutChanged = ActivityCallback(this, 3)
        val mLayoutBanner = findViewById<View>(android.R.id.content)
        // The global layout listener is attached to the first child of the content frame, which is
        // the view set by setContentView.
        val mRootView = (mLayoutBanner as ViewGroup).getChildAt(0)
        mRootView.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutCallback(mRootView, onLayoutChanged)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad icon stays hidden even if something shows it while the
        // screen is paused.
        binding.adsSave.imgAdIcon.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        if (shouldShowToast) {
            Toast.makeText(
                this,
                getString(2131952579),
                Toast.LENGTH_SHORT
            ).show()
            shouldShowToast = false
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        configureSystemBars()
    }

    /**
     * Marks the state "success", files the path under the current ratio and loads it with Glide
     * into an ExpandImageTarget bound to this activity.
     */
    fun showGeneratedImage(path: String) {
        viewModel.setState("success")
        viewModel.run {
            this.currentRatio?.let {
                this.currentRatio = it
                // Keyed by ratio, so a second result for the same ratio replaces the earlier path;
                // with no current ratio nothing is stored.
                this.resultPaths.put(it, path)
            }
        }
        viewModel.resultStore.save(
            path,
            "KEY_BUNDLE_PATH_IMAGE_AFTER_GEN"
        )
        val request = com.bumptech.glide.b_2.b(this)
            .e(this)
            .b()
            .E(path)
        request.D(ExpandImageTarget(this, 2), null, request, Ke.f_2.a)
    }

    fun onGenerateClick() {
        // Surrounding whitespace is trimmed, so a prompt of only spaces becomes an empty string.
        val prompt = binding.adsSave.edtPrompt.text.trim().toString()
        val specs = RatioSide(
            binding.tvReport.leftScale,
            binding.tvReport.rightScale,
            binding.tvReport.topScale,
            binding.tvReport.bottomScale
        )
        requestOutpainting(
            specs,
            prompt
        )
    }

    /**
     * Logs the generate event, starts two timers, switches the state to "loading" and runs
     * OutpaintingBlock on the IO dispatcher with a success and a failure callback.
     */
    fun requestOutpainting(
        specs: RatioSide,
        prompt: String,
    ) {
        val editViewModel = viewModel
        val sourcePath = (viewModel.originPath ?: "")
        val onSuccess = ActivityCallback(this, 2)
        // The failure callback captures the same specs and prompt used for this request.
        val onFail = GenerateFailCallback(this, specs, prompt, 0)

        val currentStyle: String? = editViewModel.currentRatio?.name
        val timeTracker = EventTimeTracker.holder
        EventLogger.log(
            "feature_name" to "outpainting",
            "sdk_version" to "1.3.2-alpha07",
            "option" to "",
            "style" to currentStyle,
            "time_to_action" to timeTracker.getInstance().timeToAction("generate"),
        )
        timeTracker.getInstance().startTimes["generate_result"] = System.currentTimeMillis()
        TimeTracker.holder.instance().start("generate_result_time_to_solution")
        // The state changes before the work is launched, so the UI enters loading before any
        // result can arrive.
        editViewModel.setState("loading")
        editViewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = OutpaintingBlock(editViewModel, sourcePath, prompt, specs, onFail, onSuccess),
        )
    }

    /**
     * Combines the three callbacks into one listener and passes the dialog type and flags to
     * ContentDialogFragment as arguments.
     */
    fun showContentDialog(
        isGoneAds: Boolean,
        type: ContentDialog,
        onAdsWatchClick: Function0<Unit>,
        onChangeStyleClick: Function0<Unit>,
        onOutOfTime: Function0<Unit>,
    ) {
        val onNextClick = ContentDialogListener(onAdsWatchClick, onChangeStyleClick, onOutOfTime)
        val bundle = Bundle()
        bundle.putSerializable("KEY_CONTENT_DIALOG", type)
        bundle.putBoolean("GONE_ADS_REWARD", isGoneAds)
        // GONE_CONTENT_DIALOG is always false here, and IS_CANCELABLE is always true.
        bundle.putBoolean(
            "GONE_CONTENT_DIALOG",
            false,
        )
        bundle.putBoolean("IS_CANCELABLE", true)
        ContentDialogFragment().apply {
            this.listener = onNextClick
            this.arguments = bundle
        }.show(supportFragmentManager, null)
    }

    /**
     * Creates the dialog only on the first call; later calls show the same instance again.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            val content = getString(2131952563)
            val dialog = LoadingDialog(this, 2132018036, 3)
            dialog.content = content
            loadingDialog = dialog
        }
        loadingDialog?.show()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
