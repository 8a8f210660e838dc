package com.elrino.aisupercam.ui.splash

import ads.remoteconfig.ConfigKeys
import ads3.AdsConsentManager
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billingconfig.BillingRemoteConfig
import app.billingconfig.PaywallPositionsKey
import app.config8.AppStartManager
import app.prefs2.AppPrefs
import app.splash.CoreSplashActivity
import app.splash2.FetchRemoteConfig
import app.splash2.FetchWithTimeout
import beautify.ActionDispatcher
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import firstopen.ConsentCallback
import kotlinx.coroutines.launch

/**
 * The launcher: asks for consent (AdsConsentManager), shows the splash and its ad, then
 * CoreSplashActivity routes on to the language screen, the onboarding, the paywall or home;
 * AppStartManager.initialize ends in startMainFlow.
 */
class SplashActivity : CoreSplashActivity() {

    /** The app's preferences (set up by the App), where the chosen language is kept. */
    val preferences: AppPrefs get() = AppPrefs.instance!!

    fun getLanguageManager(): LanguageManager = LanguageManager(preferences)

    /** The splash's state: taps counted towards the five that turn on AdManager.enabledFlag. */
    class SplashViewModel : ViewModel() {
        var tapCount = 0

        /** Where the splash's remote config sync stores the app's values: the app's preferences. */
        val repository = Repository(AppPrefs.instance!!)
    }

    class Repository(val appPrefs: AppPrefs)

    val appPrefs: AppPrefs get() = preferences

    val viewModelLazy: Lazy<SplashViewModel> = lazy { ViewModelProvider(this)[SplashViewModel::class.java] }

    override fun getLayoutId() = R.layout.activity_splash

    override fun initViews() {
        AppStartManager.callback = ActionDispatcher(3, this)
        // Consent first (the ad networks start once it is settled), then the splash's ads and route.
        AdsConsentManager(this).requestUMP(ConsentCallback {
            startSplashAds()
            lifecycleScope.launch {
                // Billing first (a purchased user skips the ad, up to 5 s), then the remote config
                // sync into the app's and each feature's preferences.
                FetchWithTimeout(this@SplashActivity).run()
                FetchRemoteConfig(this@SplashActivity).run()
                // and the paywall's keys into the billing config that its places read
                listOf(PaywallPositionsKey, ConfigKeys.SUB_ICON_SCREENS).forEach {
                    BillingRemoteConfig.syncBillingConfig(FirebaseRemoteConfig.getInstance(), it)
                }
                // The ad is shown once its load (appOpenDeferred, started by initSplash) is done.
                adResult = appOpenDeferred.await()
                showSplashAd(adClicked = {}, adImpression = {}, nextAction = ::navigateNext, onDismiss = ::logInterSplashComplete)
            }
        })
    }

    /** Home, with the start extras. */
    fun startMainFlow() {
        startActivity(Intent(this, CameraActivity::class.java).apply { intent.extras?.let(::putExtras) })
        finish()
    }

    class LanguageManager(private val preferences: AppPrefs) {
        fun getCurrentLanguage(): String = preferences.languageCode
    }
}
