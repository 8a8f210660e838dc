package com.velririo.tutorial.vsltemplate4.splash

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import callbacks.ActivityCallback
import com.velririo.tutorial.vsltemplate4.R
import app.config8.AppStartManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import onboarding.fragment.ActionClickListener
import regex.RegexHolder
import settings.SettingsProvider
import splash.SplashInitBlock
import splash.SplashStateBlock

class VslNativeSplashFullScrActivity : BaseActivity() {
    private var holderCallback: ActivityCallback? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun getLayoutId(): Int {
        // the start config is read here, its value is not needed
        AppStartManager.getInstance().config
        return R.layout.vsl4_activity_native_splash_full_scr
    }

    override fun initViews() {
        val scope = lifecycleScope
        scope.launch(
            Dispatchers.Main,
            block = SplashInitBlock(this, null)
        )
        // Both blocks start in the same lifecycle scope, so they are cancelled together when the
        // activity is destroyed.
        lifecycleScope.launch(
            block = SplashStateBlock(this, null)
        )
        // The holder keeps this activity as its callback until it is overwritten or the activity
        // is destroyed; each run of initViews replaces the previous one.
        holderCallback = ActivityCallback(12, this)
        RegexHolder.callback = holderCallback
        val layoutId = R.id.btnCreate
        findViewById<TextView>(layoutId).setOnClickListener(
            ActionClickListener(3, this)
        )
    }

    override fun getSettingsProvider(): SettingsProvider {
        return SettingsProvider.getInstance()
    }

    override fun onDestroy() {
        if (holderCallback != null && RegexHolder.callback === holderCallback) {
            RegexHolder.callback = null
        }
        holderCallback = null
        super.onDestroy()
    }
}
