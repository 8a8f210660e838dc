/*
 * Shows the share screen in Compose, driven by the view model's UI state flow, and passes three
 * ShareCallbacks and a KoinConfigBlock as the screen's actions. The view model and the navigation
 * object both come lazily from ShareDependencyProvider with different selector numbers, each cast
 * to its type where used. openEditor reads the saved image path from the view model's saved state
 * and hands it to the navigation.
 */
package com.zallalio.beauty_full.internal.ui.activity.share

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import admob.banner.KoinConfigBlock
import ads.banner.NativeAdController
import android.os.Bundle
import androidx.compose.runtime.remember
import base.BaseActivity
import share.ShareUi as BillingUtils
import navigation.ShareNavigation
import share.ShareCallbacks
import share.ShareDependencyProvider
import share.ShareEffect
import share.ShareModel
import share.ShareViewModel

class ShareActivity : BaseActivity() {
    /**
     * Unsynchronized lazy, so it expects main-thread access only.
     */
    private val argsLazy = lazy(LazyThreadSafetyMode.NONE, ShareDependencyProvider(this, 1))
    private val editorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShareDependencyProvider(this, 0))

    // resource id
    override fun getLayoutRes(): Int = 2131100666

    @Composable
    override fun renderContent() {
        // Collected as state so the screen recomposes on each emission.
        val state = (argsLazy.value as ShareViewModel).uiStateFlow.collectAsState()

        // remembered ad controller, none is created for this screen
        val adController = remember { null as NativeAdController? }
        // effect keyed on the ad controller
        LaunchedEffect(adController) { ShareEffect(adController, null)(this) }

        val screenState = state.value as ShareModel

        // Keyed on the activity, so these callback objects survive recompositions.
        val onSubscription = remember(this) { ShareCallbacks(this, 0) }
        val onEdit = remember(this) { ShareCallbacks(this, 1) }
        val onBack = remember(this) { ShareCallbacks(this, 2) }
        val onGeneration = remember(this) { KoinConfigBlock(12, this) }

        BillingUtils.ShareScreen(
            adController,
            screenState,
            onSubscription,
            onEdit,
            onBack,
            onGeneration,
            null,
        )
    }

    override fun openEditor() {
        val authNavigation = editorLazy.value as ShareNavigation
        // Throws when no key_image_path entry was saved.
        authNavigation.shareImageFromActivity(this, ((argsLazy.value as ShareViewModel).savedStateHandle.get<String>("key_image_path") ?: throw IllegalArgumentException("need pass image uri or path")))
    }

    public override fun onCreate(placement: Bundle?) {
        super.onCreate(placement)
        enableEdgeToEdge(SystemBarStyle.auto(0, -16777216))
    }
}
