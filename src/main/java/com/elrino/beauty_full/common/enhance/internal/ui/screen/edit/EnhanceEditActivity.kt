/*
 * Runs an enhance generation on an image and then returns to home. onCreate binds the layout,
 * shows or hides a banner, collects the view model's result path and dialog events, wires the
 * buttons, and preloads a rewarded ad when no generation allowance remains.
 * checkNetworkAndGenerate is the entry to a run: with a validated connection it calls genEnhance
 * or offers a rewarded ad, and without one it logs a failure and shows the error. onStart restarts
 * the analytics timers that genEnhance and the offline branch read back as elapsed times.
 * launchNextScreen resets EnhanceModule and navigates home.
 */
package com.elrino.beauty_full.common.enhance.internal.ui.screen.edit

import android.content.Intent
import activitysupport.EdgeToEdgeSupport

import adrequest.BannerRequests

import analytics.AnalyticsTimers
import analytics.GenerateEvents

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.g0_2

import bannerads.BannerAdHelper

import clicks.DebouncedClickListener

import com.elrino.beauty_full.R
import com.google.android.gms.internal.ads.YB
import com.google.android.gms.internal.measurement.w1_2

import compat.CompatActivity

import contentdialog.ContentDialogFragment
import contentdialog.ContentDialogListener
import contentdialog.ContentDialogType

import coroutines.Launcher

import cutout.DisplayCutouts

import databind.Bindings
import databind.BoundLayout

import databinding.EnhanceEditBinding

import dialogactions.DialogActionListener

import dispatch.IoDispatcher

import enhanceedit.DialogEventCollector
import enhanceedit.EditActions
import enhanceedit.EditBackCallback
import enhanceedit.EditCallback
import enhanceedit.EditClickListener
import enhanceedit.EditTouchListener
import enhanceedit.EnhanceEditViewModel
import enhanceedit.GenerateUiBlock
import enhanceedit.GenerateWork
import enhanceedit.ResultPathCollector

import enhancemodule.EnhanceModule

import feature.FeatureState

import flows.ChainedFlow
import flows.EachFlow
import flows.FlowOps

import homenav.HomeActions

import imecontrol.ImeController

import insetscontrol.InsetsController

import java.lang.ref.WeakReference
import java.util.Locale

import maindispatch.MainDispatchers

import navigation.Navigator

import resultlog.ResultEvents

import sharedactions.SharedActions

import tracking.GenerateSession
import tracking.TimeTracker

import windowinsets.Api26InsetsImpl
import windowinsets.Api30InsetsImpl
import windowinsets.Api35InsetsImpl
import windowinsets.LegacyInsetsImpl

class EnhanceEditActivity : CompatActivity() {


    /**
     * Assigned in onCreate, so any access before that throws; each use casts it to
     * EnhanceEditBinding to reach the views.
     */
    lateinit var binding: BoundLayout

    private val viewModelLazy = lazy(EditActions(this, 2))
    /**
     * Its value can be null, and onCreate then hides the banner container instead of loading an
     * ad.
     */
    private val adsLazy = lazy(EditActions(this, 3))
    var pendingDialog: ContentDialogListener? = null

    val lightStatusBar = true

    val statusBarColorRes = android.R.color.white

    /**
     * Because setupSystemBars also runs on every focus change, the navigation bar is hidden again
     * each time focus returns.
     */
    val hideNavigationBar = true

    val layoutId = R.layout.activity_enhance_edit

    val viewModel: EnhanceEditViewModel
        get() = viewModelLazy.value as EnhanceEditViewModel

    /**
     * Set from the KEY_BUNDLE_IS_SINGLE_FEATURE extra in onCreate; it stays false when the extra
     * is absent.
     */
    var isSingleFeature = false

    override fun attachBaseContext(newBase: Context?) {
        val str = EnhanceModule.getAppLocale()
        val langCodeSup = str.language
        // A code containing a hyphen is split into language and country, so "pt-BR" becomes
        // Locale("pt", "BR") and "en" becomes Locale("en"); only the first two parts are used.
        if (newBase != null && langCodeSup != null) {
            val locale: Locale =
                if (langCodeSup.contains("-")) {
                    val split = langCodeSup.split("-")
                    Locale(split.get(0), split.get(1))
                } else {
                    Locale(langCodeSup)
                }
            // This changes the process-wide default locale, not just this activity's resources.
            Locale.setDefault(locale)
            // The existing configuration is copied so that only the locale differs in the new
            // context.
            val config = Configuration(newBase.resources?.configuration)
            config.setLocale(locale)
            val context = newBase.createConfigurationContext(config)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * With isShowAlert true, only the tvGenerateFailed branch runs and the counter is left alone.
     * Otherwise the stored failure count decides. Below uiConfig.limits.maxGenerateFailures() the
     * text branch runs and the count goes up by one. At or above the limit a service-failure
     * dialog with genEnhance as its second action is shown, and the count no longer grows. Example
     * with a limit of 3: a stored 2 gives the text and a count of 3, and the next failure gives
     * the dialog.
     */
    fun showGenerateFailure(isShowAlert: Boolean) {
        val text = getString(R.string.error_occurred_recreate)
        if (isShowAlert) {
            w1_2.v((binding as EnhanceEditBinding).tvGenerateFailed, text)
        } else {
            val value = viewModel.preferences.sharedPreferences.getInt("count_number_gen_failure", 0)
            val uiConfig = EnhanceModule.uiConfig
                ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
            if(value >= uiConfig.limits.maxGenerateFailures()){
                showContentDialog(
                    true,
                    ContentDialogType.ServiceFailure,
                    EditActions(this, 1),
                    ::genEnhance
                )
            }else{
                w1_2.v((binding as EnhanceEditBinding).tvGenerateFailed, text)
                saveCountGenFailure()
            }
        }
    }

    /**
     * Reads the stored count, using 0 when the key is missing, and passes that value plus one with
     * the key names, so the first failure yields 1.
     */
    private fun saveCountGenFailure(){
        val prefs = EnhanceModule.dependencies.value.preferences.value
        val value = prefs.sharedPreferences.getInt("count_number_gen_failure", 0) + 1
        YB.p(prefs.sharedPreferences, "sharePref", "count_number_gen_failure", value)
    }

    /**
     * Called from onCreate and on every window focus change. Exactly one light-status-bar
     * implementation is picked by API range: 35 and up, 30–34, 26–29, and below 26.
     */
    fun setupSystemBars() {
        window.statusBarColor = getColor(statusBarColorRes)
        // The display-cutout layout mode only exists from API 28, hence the guard.
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutouts.applyShortEdges(window.attributes)
        }
        val windowInsetsController: InsetsController = InsetsController(window, window.decorView)
        windowInsetsController.applyBehavior()
        if (hideNavigationBar) {
            // 2 = navigation bars
            windowInsetsController.hide(2)
        }
        val windowInsetsCompat: ImeController = ImeController(window.decorView)
        if (Build.VERSION.SDK_INT >= 35) {
            Api35InsetsImpl(window, windowInsetsCompat).setLightStatusBars(lightStatusBar)
        } else if (Build.VERSION.SDK_INT >= 30) {
            Api30InsetsImpl(window, windowInsetsCompat).setLightStatusBars(lightStatusBar)
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26InsetsImpl(window, windowInsetsCompat).setLightStatusBars(lightStatusBar)
        } else {
            LegacyInsetsImpl(window, windowInsetsCompat).setLightStatusBars(lightStatusBar)
        }
    }

    /**
     * Check điều kiện internet trước khi generateEnhance:
     * - Có capability INTERNET
     * - Internet validated (có kết nối thật sự đến internet)
     * - Kết nối qua WiFi, cellular hoặc ethernet
     */
    fun checkNetworkAndGenerate() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Null capabilities, as when there is no active network, fail the check. A validated
        // network counts only if its transport is Wi-Fi, cellular or Ethernet.
        val canProceed = networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        if(canProceed){
            // If the view model reports no generation allowance, the rewarded-ad dialog is offered
            // instead of generating.
            if(viewModel.canGenerate()){
                genEnhance()
            }else{
                showAdsRewardDialog()
            }
        }else{
            // The offline branch logs the same generate event as genEnhance, shows the failure
            // without incrementing the counter, resets EnhanceModule and logs a failed result with
            // the reason no_internet_connection.
            TimeTracker.shared.timer().start("generate_result_time_to_solution")
            GenerateEvents.log(
                "feature_name" to "enhance",
                "sdk_version" to "1.3.2-alpha07",
                "option" to "",
                "style" to "enhance",
                "time_to_action" to AnalyticsTimers.instance.timer().elapsed("generate")
            )
            showGenerateFailure(true)
            EnhanceModule.reset()
            val valueAnalytic = AnalyticsTimers.instance
            ResultEvents.logResult(
                "failed",
                valueAnalytic.timer().elapsed("generate_result"),
                "no_internet_connection")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeSupport.enable(this, null, 3)
        super.onCreate(savedInstanceState)
        // Every later binding cast depends on this assignment, so views are only touched after it.
        binding = Bindings.setContentView(this, layoutId)
        this.setupSystemBars()
        this.isSingleFeature = intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)
        val adAdapter = adsLazy.value as BannerAdHelper?
        if(adAdapter != null){
            (binding as EnhanceEditBinding).ctlBanner.visibility = View.VISIBLE
            adAdapter.attachTo((binding as EnhanceEditBinding).frAds)
            adAdapter.load(BannerRequests.standard)
        }else{
            (binding as EnhanceEditBinding).ctlBanner.visibility = View.GONE
        }
        // Result paths reach ResultPathCollector after FlowOps.transform, and dialog events go
        // straight to DialogEventCollector.
        val resultFlow = FlowOps.transform(ChainedFlow(viewModel.resultPath, 1))
        FlowOps.launchIn(EachFlow(resultFlow, ResultPathCollector(this, null), 1), g0_2.h(this))
        FlowOps.launchIn(EachFlow(viewModel.dialogEvents, DialogEventCollector(this, null), 1), g0_2.h(this))
        onBackPressedDispatcher.addCallback(EditBackCallback(this, 0))
        (binding as EnhanceEditBinding).btnBack.setOnClickListener(EditClickListener(this, 0))
        (binding as EnhanceEditBinding).btnHome.setOnClickListener(EditClickListener(this, 1))
        (binding as EnhanceEditBinding).imgApprove.setOnClickListener(
            DebouncedClickListener(1000L, EditCallback(this, 0), 1)
        )
        (binding as EnhanceEditBinding).btnClose.setOnClickListener(EditClickListener(this, 2))
        (binding as EnhanceEditBinding).imgPreview.setOnTouchListener(EditTouchListener(this, 0))
        // Loading the rewarded ad up front here means one is already requested by the time
        // checkNetworkAndGenerate falls through to showAdsRewardDialog.
        if (!viewModel.canGenerate()) {
            viewModel.rewardAdLoader.load(WeakReference(this))
        }
    }

    override fun onStart() {
        super.onStart()
        val analyticHelper = AnalyticsTimers.instance
        // These timers restart on each onStart, so the elapsed values read later measure from the
        // most recent time the screen became visible.
        analyticHelper.timer().start("generate_result")
        analyticHelper.timer().start("generate")
        // rewardToastShown lives on the view model, so the toast appears at most once per view
        // model and not again on every later onStart.
        if(viewModel.showRewardToast && !viewModel.rewardToastShown){
            Toast.makeText(this,getString(2131952579),Toast.LENGTH_SHORT).show()
            viewModel.rewardToastShown = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.setupSystemBars()
    }
    /**
     * Logs the generate event with the time since onStart, starts the time-to-solution timer, then
     * hands GenerateWork to IoDispatcher.instance and GenerateUiBlock to MainDispatchers.main
     * through Launcher.launch.
     */
    fun genEnhance(){
        GenerateEvents.log(
            "feature_name" to "enhance",
            "sdk_version" to "1.3.2-alpha07",
            "option" to "",
            "style" to "enhance",
            "time_to_action" to AnalyticsTimers.instance.timer().elapsed("generate")
        )
        val editViewModel = viewModel
        TimeTracker.shared
            .timer()
            .start("generate_result_time_to_solution")
        Launcher.launch(g0_2.j(editViewModel), IoDispatcher.instance, null, GenerateWork(editViewModel, null), 2)
        Launcher.launch(g0_2.h(this), MainDispatchers.main, null, GenerateUiBlock(this, null), 2)
    }
    fun launchNextScreen() {
        EnhanceModule.reset()
        // EnhanceModule is reset first, but the result path is read from the view model, so it is
        // still available here.
        val stringCapture = (viewModel.resultPath.value as String?)
        val reference = WeakReference(this)
        val activity = reference.get()
        if (activity != null) {
            // Result readiness is recorded only when a result path exists, and resultTime is
            // stamped unless the current feature is KEY_FEATURE_OPEN_ALL.
            if(stringCapture != null){
                GenerateSession.onResultReady()
                if (FeatureState.currentFeature != "KEY_FEATURE_OPEN_ALL") {
                    GenerateSession.resultTime = System.currentTimeMillis()
                }
            }
            // Home is opened with FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP combined.
            Navigator.openHome(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, null, true, false, HomeActions(0), 20)
        }
    }
    fun showContentDialog(
        removeAds: Boolean,
        value: ContentDialogType,function1: () -> Any?,
        function: () -> Any?
    ){
        // Both callbacks reach the fragment through a DialogActionListener field, while the dialog
        // type and the removeAds flag travel in its arguments under KEY_CONTENT_DIALOG and
        // GONE_ADS_REWARD.
        val title = DialogActionListener(function1, function)
        val b = Bundle()
        b.putSerializable("KEY_CONTENT_DIALOG", value)
        b.putBoolean("GONE_ADS_REWARD", removeAds)
        ContentDialogFragment().apply {
            this.listener = title
            arguments = b
        }.show(supportFragmentManager, null)
    }

    fun showAdsRewardDialog() {
        // removeAds is false here, unlike the service-failure dialog, so GONE_ADS_REWARD is stored
        // as false for this dialog.
        showContentDialog(false, ContentDialogType.ShowAdsReward, EditActions(this, 4), SharedActions(1))
    }
}
