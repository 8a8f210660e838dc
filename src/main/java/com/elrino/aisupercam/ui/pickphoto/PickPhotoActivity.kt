/*
 * A single-photo picker screen built on BasePhotoPickerActivity. Closing or choosing the camera
 * both start CameraActivity and finish this screen. The base context is wrapped with the saved
 * language before anything else runs. createScreenConfig fills the ads, tracking and native ads
 * settings and starts loading photos in the view model scope. A selection is handed to a coroutine
 * on lifecycleScope.
 */
package com.elrino.aisupercam.ui.pickphoto

import adstate.AdStateHolder
import ads.AppResumeManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import callbacks.CallbackLambdas
import com.elrino.aisupercam.ui.camera.CameraActivity
import utils.LocaleContext
import app.ui.bars.LightSystemBars
import ads4.InterstitialAds
import contract.ResultContracts
import inject.InjectLazies
import nativeads.NativeAdsLambdas
import photopicker.PhotoLoadTask
import photopicker.PhotoPickerViewModel
import photopicker.PhotoResultTask
import photopicker.PickPhotoInit
import photopicker.PickPhotoLazies
import photopicker.ViewModelProducers
import pickerbase.BasePhotoPickerActivity
import app.prefs2.AppPrefs as AppPreferences
import app.activity.result.ResultLauncher
import resultcallbacks.ActivityResultCallbacks
import screen.ScreenConfig
import screenconfig.AdsConfig
import screenconfig.TrackingConfig
import setup.ScreenConfigBuilder
import tasks.CoroutineLauncher

class PickPhotoActivity : BasePhotoPickerActivity() {
    private val viewModel =
        ViewModelLazy(PhotoPickerViewModel::class, ViewModelProducers(this, 0), InjectLazies(1), ViewModelProducers(this, 1))

    private val localeProvider = lazy(InjectLazies<Any>(2))

    private val adsLoader = lazy(PickPhotoLazies(this, 0))

    private val adConfigHelper = lazy(PickPhotoLazies(this, 1))

    init {
        // Registering in init keeps the registration ahead of the STARTED state, as the activity
        // result API requires.
        registerForActivityResult(ResultContracts(3), ActivityResultCallbacks(20, this))
    }

    override fun onClose() {
        val intent = Intent(this, CameraActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun attachBaseContext(newBase: Context?) {
        // attachBaseContext runs before onCreate, so the locale lazy is resolved here first; a
        // null base is passed through unchanged.
        super.attachBaseContext(newBase?.let { LocaleContext.wrap(it, (localeProvider.value as AppPreferences).languageCode) })
    }

    override fun setupSystemBars() {
        LightSystemBars.apply(this, true, true)
    }

    override fun requestPermission(launcher: ResultLauncher<Array<String>>) {
        super.requestPermission(launcher)
        // The app-resume behavior is disabled while the permission dialog is up, and onResume
        // enables it again.
        AppResumeManager.getInstance().disableResume(PickPhotoActivity::class.java)
    }

    override fun createScreenConfig(): ScreenConfig {
        val builder = ScreenConfigBuilder(this)
        val adsInit = PickPhotoInit(this, 0)
        adsInit.invoke(builder.adsConfig as AdsConfig)
        val trackingInit = CallbackLambdas(27)
        trackingInit.invoke(builder.trackingConfig as TrackingConfig)
        val pickViewModel = viewModel.value
        val nativeAdsConfig = NativeAdsLambdas(28)
        // Photo loading runs in viewModelScope, so it outlives configuration changes and is
        // cancelled when the view model is cleared.
        CoroutineLauncher.launch(pickViewModel.viewModelScope, null, null, PhotoLoadTask(pickViewModel, null), 3)
        if (!InterstitialAds.settings.prefs.getBoolean("show_beauty_slp_a_native", true)) {
            InterstitialAds.settings.prefs.getBoolean("show_beauty_slp_a_native_high", true)
        }
        if (InterstitialAds.settings.prefs.getBoolean("show_beauty_slp_a_native_high", true) &&
            InterstitialAds.settings.prefs.getBoolean("show_beauty_slp_a_native", true)
        ) {
            "ca-app-pub-0000000000000000/0000000000" to true
        }
        builder.nativeAdsConfig = nativeAdsConfig
        return builder.build()
    }

    override fun onPhotoSelected(
        flag: String?,
        from: String,
    ) {
        // Work on lifecycleScope is cancelled if the activity is destroyed before it finishes.
        CoroutineLauncher.launch(lifecycleScope, null, null, PhotoResultTask(flag, from, this, null), 3)
    }

    override fun onOpenCamera() {
        startActivity(
            Intent(this, CameraActivity::class.java),
        )
        finish()
    }

    /**
     * Returning false limits the picker to one photo per selection.
     */
    override fun allowMultipleSelection(): Boolean = false

    override fun onResume() {
        super.onResume()
        AppResumeManager.getInstance().enableResume(PickPhotoActivity::class.java)
    }

    override fun onStart() {
        super.onStart()
        window.statusBarColor = getColor(2131100791)
        // The "choose_image" step is reset on every start, matching the reset done by
        // CameraActivity.
        AdStateHolder.tracker.steps().reset("choose_image")
    }
}
