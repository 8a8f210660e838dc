package com.zallalio.beauty_full.common.beautify.template2.ui.edit

import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.config3.ScreenConfigs
import beautify.BaseBeautifyActivity
import beautify.BeautifyViewModel
import fenvovik.BeldeRaCallbacks
import host.HostActivity
import beautify.BeautifyScreen
import org.koin.java.KoinJavaComponent
import tracking.AnalyticsSolutionTimer as AnalyticsHub

class BeldeRaActivityV2 : BaseBeautifyActivity() {
    /**
     * Created on first use rather than at construction, and scoped to this activity so the same
     * model is kept across configuration changes.
     */
    private val beautifyScreen = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BeautifyScreen>()
    }
    private val screenConfigs = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinJavaComponent.get<ScreenConfigs>(ScreenConfigs::class.java) }
    private val editCallbacks by lazy { screenConfigs.value.callbacks }

    override fun getConfigs(): ScreenConfigs = screenConfigs.value

    override fun onStart() {
        super.onStart()
        AnalyticsHub.instance.tracker().start("choose_style")
    }

    override val viewModel: BeautifyViewModel get() = beautifyScreen.value

    override fun saveCurrentImage() {
        // The base behaviour is handed over as a block, so whether and when it runs is decided by
        // onSaveEditStyle.
        editCallbacks.onSaveEditStyle.invoke(this, false) { super.saveCurrentImage() }
    }

    override fun onImageSelected(activity: HostActivity, imagePathOrigin: String) {
        // The base selection handling runs only through the block passed to onChangePhoto.
        editCallbacks.onChangePhoto.invoke(activity) {
            super.onImageSelected(activity, imagePathOrigin)
        }
    }

    override fun cancelAndFinish() {
        editCallbacks.onExitEditStyle.invoke(this, false) { super.cancelAndFinish() }
    }

    /** The base image selection, the block onImageSelected hands to onChangePhoto. */
    private fun superImageSelected(host: HostActivity, path: String) = super.onImageSelected(host, path)

    companion object {
        /** Runs [activity]'s base image selection for [path] (the deferred onChangePhoto block). */
        @JvmStatic
        fun applyTemplate(activity: BeldeRaActivityV2, host: HostActivity, path: String) =
            activity.superImageSelected(host, path)
    }
}
