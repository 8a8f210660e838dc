/*
 * Hosts a full-screen native ad shown after onboarding and decides where the user goes next.
 * onInit starts the reuse job on the main thread and shows the skip text only when remote config
 * allows it. It moves straight on when neither full-screen preload key is present. openNextScreen
 * sends the user to billing when the paywall comes after onboarding and nothing has been
 * purchased; otherwise it goes to the SDK's next screen, and in both cases it finishes this
 * activity.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.reuse

import actions.ActivityActionHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import base.BaseFirstOpenActivity
import billingconfig.BillingRemoteConfig
import billingconfig.PaywallPositionKey
import callbacks.ActivityActionCallback
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.firstopen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.AppLovinTranslateLanguageVM
import listeners.SkipAdClickListener
import preload.AdPreloader
import purchase.PurchaseManager
import remoteconfig.FirstOpenRemoteConfig
import remoteconfig.ShowSkipAdKey
import reuse.NativeFullScrReuseJob
import sdk.FirstOpenSdk
import translate.TranslateLanguageViewModel

class VslNativeFullScrReuseActivity : BaseFirstOpenActivity() {
    override val resIdLayout: Int
        get() {
            FirstOpenSdk.getConfig().templateConfig
            return R.layout.vsl_template4_activity_ad_reuse_iab
        }

    override fun getTranslateLanguageVM(): TranslateLanguageViewModel {
        return AppLovinTranslateLanguageVM.getInstance()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        lifecycleScope.launch(Dispatchers.Main, block = NativeFullScrReuseJob(this))
        // ShowSkipAdKey decides visibility; the click listener below is attached whether or not
        // the text is shown.
        findViewById<View>(R.id.txtSkipAd).setVisibility(
            if (FirstOpenRemoteConfig.config.getBoolean(ShowSkipAdKey)) View.VISIBLE else View.GONE
        )
        ActivityActionHolder.pendingAction = ActivityActionCallback(this, 6)
        (findViewById<View>(R.id.txtSkipAd) as TextView).setOnClickListener(SkipAdClickListener(this, 4))

        // Nothing is preloaded for this screen, so go on right away
        if (!AdPreloader.getInstance().hasPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") &&
            !AdPreloader.getInstance().hasPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        ) {
            // openNextScreen finishes the activity, so in this case the screen closes right after
            // setup.
            openNextScreen()
        }
    }

    fun openNextScreen() {
        val config = BillingRemoteConfig.config
        val contains: Boolean =
            config.getString(PaywallPositionKey).contains("after_onboarding", ignoreCase = false)
        if (!contains || PurchaseManager.getInstance().isPurchased) {
            val extras = this.getIntent().getExtras() ?: bundleOf()
            val navigator = FirstOpenSdk
            extras.putString(
                "ARG_KEY_SELECTED_LANGUAGE_CODE",
                AppLovinTranslateLanguageVM.getInstance().getSelectedLanguageCode()
            )
            navigator.startNextScreen(this, extras)
        } else {
            val intent = Intent(this, VslBillingActivity::class.java)
            intent.putExtra("source", "after_onboarding")
            this.startActivity(intent)
        }
        // This runs on both paths, so the screen is removed after either navigation.
        finish()
    }
}
