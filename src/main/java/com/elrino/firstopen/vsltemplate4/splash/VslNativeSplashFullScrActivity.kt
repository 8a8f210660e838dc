/*
 * Shows the splash full-screen native ad, using the same layout as the reuse screen. onInit
 * launches two coroutines in the lifecycle scope, one pinned to Dispatchers.Main, then registers a
 * pending action and wires up the skip text. Unlike the reuse screen, it leaves the skip text's
 * visibility as the layout sets it.
 */
package com.elrino.firstopen.vsltemplate4.splash

import actions.ActivityActionHolder
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.BaseFirstOpenActivity
import callbacks.ActivityActionCallback
import com.elrino.firstopen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.AppLovinTranslateLanguageVM
import listeners.SkipAdClickListener
import sdk.FirstOpenSdk
import splash.SplashNativeAdJob
import splash.SplashNativeAdStateJob
import translate.TranslateLanguageViewModel

class VslNativeSplashFullScrActivity : BaseFirstOpenActivity() {
    override val resIdLayout: Int
        get() {
            FirstOpenSdk.getConfig().templateConfig
            return R.layout.vsl_template4_activity_ad_reuse_iab
        }

    override fun getTranslateLanguageVM(): TranslateLanguageViewModel {
        return AppLovinTranslateLanguageVM.getInstance()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        lifecycleScope.launch(Dispatchers.Main, block = SplashNativeAdJob(this))
        // With no dispatcher argument, this uses lifecycleScope's default,
        // Dispatchers.Main.immediate.
        lifecycleScope.launch(block = SplashNativeAdStateJob(this))
        ActivityActionHolder.pendingAction = ActivityActionCallback(this, 8)
        (findViewById<View>(R.id.txtSkipAd) as TextView).setOnClickListener(SkipAdClickListener(this, 5))
    }
}
