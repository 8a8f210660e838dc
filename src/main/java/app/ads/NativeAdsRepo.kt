package app.ads

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ads.nativead.NativeAdHelper

/**
 * The native ads of the launcher-shortcut screens (feedback, uninstall survey, thank you):
 * preloading each screen's ad, and the helper that shows it (null: the screen shows no ad).
 * Bound in the shortcut's Koin module to com.elrino.shortcut.internal.ads.impl.NativeAdsRepoImpl.
 */
interface NativeAdsRepo {
    fun preloadNativeAdsFeedback(context: Context)

    fun preloadNativeAdsUnInstall(context: Context)

    fun preloadNativeAdsThankYou(context: Context)

    fun nativeAdHelperFeedback(context: Context, lifecycleOwner: LifecycleOwner): NativeAdHelper?

    fun nativeAdHelperUnInstall(context: Context, lifecycleOwner: LifecycleOwner): NativeAdHelper?

    fun nativeAdHelperThankYou(context: Context, lifecycleOwner: LifecycleOwner): NativeAdHelper?
}
