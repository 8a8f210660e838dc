package com.zallalio.beauty_full.internal.ui.activity.share

import E.s
import T0.Composer
import T0.ComposerImpl
import T0.d_2
import T0.l_2
import admob.banner.KoinConfigBlock
import ads.banner.NativeAdController
import android.os.Bundle
import app.geometry.math.ProfileInstallerBridge
import base.BaseActivity
import billing.ui.BillingUtils
import navigation.ShareNavigation
import share.ShareCallbacks
import share.ShareDependencyProvider
import share.ShareEffect
import share.ShareModel
import share.ShareViewModel

class ShareActivity : BaseActivity() {
    /**
     * NONE skips locking, so this must first be read on a single thread. Both renderContent and
     * openEditor read it.
     */
    private val argsLazy = lazy(LazyThreadSafetyMode.NONE, ShareDependencyProvider(this, 1))
    /**
     * SYNCHRONIZED makes sure the navigation object is created only once, even if it is first read
     * from more than one thread.
     */
    private val editorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShareDependencyProvider(this, 0))

    // resource id
    override fun getLayoutRes(): Int = 2131100666

    override fun renderContent(composer: Composer) {
        val composerImpl = composer as ComposerImpl
        // Each Q group opened here is closed by a matching p(false), and the final p(false) closes
        // this outer group.
        composerImpl.Q(1476065167)
        val state = d_2.u((argsLazy.value as ShareViewModel).state, composerImpl, 0)

        // remembered ad controller, none is created for this screen
        composerImpl.Q(-1765920153)
        var remembered = composerImpl.G()
        val empty = l_2.a
        // Only the first composition finds the slot empty and stores null in it, so adController
        // is always null here.
        if (remembered === empty) {
            composerImpl.a0(null)
            remembered = null
        }
        val adController = remembered as NativeAdController?
        composerImpl.p(false)

        // effect keyed on the ad controller
        composerImpl.Q(-1765917396)
        val controllerChanged = composerImpl.h(adController)
        var effect = composerImpl.G()
        // The effect is rebuilt only when adController differs from the previous composition or
        // when nothing has been stored yet.
        if (controllerChanged || effect === empty) {
            effect = ShareEffect(adController, null)
            composerImpl.a0(effect)
        }
        val adEffect = effect as Function2<*, *, *>
        composerImpl.p(false)
        d_2.e(composerImpl, adController, adEffect)

        val screenState = state.value as ShareModel

        composerImpl.Q(-1765910609)
        val changed1 = composerImpl.h(this)
        var navigateToSubscription = composerImpl.G()
        // Each callback is cached per activity instance, so recompositions reuse the same object
        // unless this changes.
        if (changed1 || navigateToSubscription === empty) {
            navigateToSubscription = ShareCallbacks(this, 0)
            composerImpl.a0(navigateToSubscription)
        }
        val onSubscription = navigateToSubscription as Function0<*>
        composerImpl.p(false)

        composerImpl.Q(-1765907051)
        val changed2 = composerImpl.h(this)
        var navigateToEdit = composerImpl.G()
        if (changed2 || navigateToEdit === empty) {
            navigateToEdit = ShareCallbacks(this, 1)
            composerImpl.a0(navigateToEdit)
        }
        val onEdit = navigateToEdit as Function0<*>
        composerImpl.p(false)

        composerImpl.Q(-1765904171)
        val changed3 = composerImpl.h(this)
        var navigateBack = composerImpl.G()
        if (changed3 || navigateBack === empty) {
            navigateBack = ShareCallbacks(this, 2)
            composerImpl.a0(navigateBack)
        }
        val onBack = navigateBack as Function0<*>
        composerImpl.p(false)

        composerImpl.Q(-1765901288)
        val changed4 = composerImpl.h(this)
        var navigateToGeneration = composerImpl.G()
        if (changed4 || navigateToGeneration === empty) {
            navigateToGeneration = KoinConfigBlock(12, this)
            composerImpl.a0(navigateToGeneration)
        }
        val onGeneration = navigateToGeneration as Function1<*, *>
        composerImpl.p(false)

        BillingUtils.ShareScreen(
            adController,
            screenState,
            onSubscription,
            onEdit,
            onBack,
            onGeneration,
            null,
            composerImpl,
            0,
        )
        composerImpl.p(false)
    }

    override fun openEditor() {
        val authNavigation = editorLazy.value as ShareNavigation
        // Throws IllegalArgumentException when the saved state has no key_image_path, so an image
        // path or URI must be passed in.
        authNavigation.shareImageFromActivity(this, ((argsLazy.value as ShareViewModel).savedStateHandle.get<String>("key_image_path") ?: throw IllegalArgumentException("need pass image uri or path")))
    }

    public override fun onCreate(placement: Bundle?) {
        super.onCreate(placement)
        s.a(this, ProfileInstallerBridge.createDarkModeConfig(0, -16777216), 2)
    }
}
