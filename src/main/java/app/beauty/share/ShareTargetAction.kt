/*
 * Runs the share screen action numbered by kind. Kinds 0 to 4 share through the owning
 * BeautyV2Activity, 5 and 6 finish that activity, 7 returns its UI config, and any other value
 * returns the image path from the fragment's arguments. The share and exit kinds do nothing when
 * shareCallback() is null, and they return Unit in both cases.
 */
package app.beauty.share

import com.zallalio.beauty_full.common.beautify.template2.ui.beautify.BeautyV2Activity
import sharing.SharePlatform

/**
 * Runs one of the share screen's actions, chosen by [kind], for [host].
 */
class ShareTargetAction(@JvmField val host: ShareFragment, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        val fragment = host
        // Platform mapping: 0 is Twitter, 1 Instagram, 2 Facebook, 3 Messenger and 4 Default.
        when (kind) {
            0 -> {
                val callback = fragment.shareCallback()
                // A null callback makes this kind a no-op, but it still returns Unit rather than
                // null.
                if (callback != null) {
                    val platform = SharePlatform.Twitter
                    // The cast throws if the callback's owner is not a BeautyV2Activity, so this
                    // action assumes that host.
                    val activity = callback.owner as BeautyV2Activity
                    activity.share(platform)
                    activity.getViewModel()
                }
                return Unit
            }
            1 -> {
                val callback = fragment.shareCallback()
                if (callback != null) {
                    val platform = SharePlatform.Instagram
                    val activity = callback.owner as BeautyV2Activity
                    activity.share(platform)
                    activity.getViewModel()
                }
                return Unit
            }
            2 -> {
                val callback = fragment.shareCallback()
                if (callback != null) {
                    val platform = SharePlatform.Facebook
                    val activity = callback.owner as BeautyV2Activity
                    activity.share(platform)
                    activity.getViewModel()
                }
                return Unit
            }
            3 -> {
                val callback = fragment.shareCallback()
                if (callback != null) {
                    val platform = SharePlatform.Messenger
                    val activity = callback.owner as BeautyV2Activity
                    activity.share(platform)
                    activity.getViewModel()
                }
                return Unit
            }
            4 -> {
                val callback = fragment.shareCallback()
                if (callback != null) {
                    val platform = SharePlatform.Default
                    val activity = callback.owner as BeautyV2Activity
                    activity.share(platform)
                    activity.getViewModel()
                }
                return Unit
            }
            5 -> {
                val callback = fragment.shareCallback()
                if (callback != null) {
                    val activity = callback.owner as BeautyV2Activity
                    // Kinds 5 and 6 differ only in which exit action they read before finishing:
                    // onBackExit here and onCloseExit below.
                    activity.exitActions().onBackExit
                    activity.finish()
                }
                return Unit
            }
            6 -> {
                val callback = fragment.shareCallback()
                if (callback != null) {
                    val activity = callback.owner as BeautyV2Activity
                    activity.exitActions().onCloseExit
                    activity.finish()
                }
                return Unit
            }
            7 -> {
                // Unlike the other kinds, this one goes through the fragment's activity and not
                // the share callback, so the cast throws if that activity is null or of another
                // type.
                val activity = fragment.activity
                return (activity as BeautyV2Activity).screenConfigs.uiConfig
            }
            else -> {
                // Every kind outside 0 to 7 lands here, for example 8 or -1. It yields null when
                // there are no arguments or the key is absent.
                val arguments = fragment.arguments
                return arguments?.getString("key_image_path")
            }
        }
    }
}
