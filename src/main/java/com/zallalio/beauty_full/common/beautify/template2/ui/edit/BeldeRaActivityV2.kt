package com.zallalio.beauty_full.common.beautify.template2.ui.edit

import androidx.lifecycle.ViewModelProvider
import app.config3.ScreenConfigs
import beautify.BaseBeautifyActivity
import beautify.BeautifyViewModel
import fenvovik.BeldeRaCallbacks
import host.HostActivity
import screen.BeautifyScreen
import tracking.AnalyticsHub

class BeldeRaActivityV2 : BaseBeautifyActivity() {
    /**
     * Created on first use rather than at construction, and scoped to this activity so the same
     * model is kept across configuration changes.
     */
    private val beautifyScreen = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BeautifyScreen::class.java]
    }
    private val screenConfigs = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ScreenConfigs() }
    private val editCallbacks by lazy { BeldeRaCallbacks() }

    override fun getConfigs(): ScreenConfigs = screenConfigs.value

    override fun onStart() {
        super.onStart()
        AnalyticsHub.instance.tracker().track("choose_style")
    }

    override fun getViewModel2(): BeautifyViewModel = beautifyScreen.value

    override fun getTargetClass() {
        // The base behaviour is handed over as a block, so whether and when it runs is decided by
        // onSaveDialog.
        editCallbacks.onSaveDialog.invoke(this, false) { super.getTargetClass() }
    }

    override fun onImageSelected(activity: HostActivity, imagePathOrigin: String) {
        // The base selection handling runs only through the block passed to onChangeImage.
        editCallbacks.onChangeImage.invoke(activity, imagePathOrigin) {
            super.onImageSelected(activity, imagePathOrigin)
        }
    }

    override fun getViewModel() {
        editCallbacks.onExitDialog.invoke(this, false) { super.getViewModel() }
    }
}
