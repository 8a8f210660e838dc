package com.google.android.gms.internal.measurement

import android.app.Activity
import app.launcher.FeatureLauncher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Not the Firebase measurement library: R8 moved app statics into this package. Only the members
 * the code calls.
 */
object w1_2 {
    /**
     * The feature entry's "open the feature hub" with default arguments, as the compiled callers
     * reach it: [target] is the entry it was called on (the camera's photo router, the SDK entry,
     * a screen); every entry opens the all-feature screen. The bits of [mask] mark the arguments
     * left at their defaults: 4 styleList, 8 showInterstitial, 16 onTrackEvent.
     */
    @JvmStatic
    fun o(target: Any?, activity: Activity, flags: Int, styleList: String?, showInterstitial: Boolean, onTrackEvent: Any?, mask: Int) {
        @Suppress("UNCHECKED_CAST")
        val callback = onTrackEvent as (() -> Any?)?
        var defaults = 16 // fromHome stays false
        if (mask and 4 != 0) defaults = defaults or 4
        if (mask and 8 != 0) defaults = defaults or 8
        if (mask and 16 != 0) defaults = defaults or 32
        FeatureLauncher.launchFeatureWithAd(activity, flags, styleList, showInterstitial, false, callback, defaults)
    }

    /** Refreshes the remote config (fetch, then activate the fetched values). */
    @JvmStatic
    fun s(config: FirebaseRemoteConfig) {
        config.fetchAndActivate()
    }
}
