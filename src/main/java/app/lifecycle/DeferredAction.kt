/*
 * Handles load completion, load failure, show failure and onNextAction for several ad flows, with
 * the flow chosen by kind. The four constructor values are untyped, and each kind casts them to
 * different types. For kinds 0 to 3, onAdShowFailed and onNextAction run the same steps: release
 * the feature's ad, run key, then run onDismiss if the activity allows it. Kind 4 is used only by
 * onAdCompleted and onAdLoadFailed, which fill a CacheKeyMap entry. Every other pairing of method
 * and kind returns without doing anything.
 */
package app.lifecycle

import android.app.Activity
import app.adprovider.AdManagerProvider
import app.ads6.AdCallback
import reward.CacheKeyMap
import app.di.ServiceLocator
import app.modules.AppServices
import app.navigation.ActionLambda
import app.ui.listeners.SwitchSupplier
import com.facebook.appevents.l_2
import com.facebook.applinks.b_2
import app.ads6.AdErrorWrapper
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Callback shared by several flows, chosen by [kind]. For kinds 0 to 3, when the ad is dismissed
 * or fails to show, the current ad is cleared if it is [target], [key] is run, and [onDismiss] is
 * run if the activity in [activityRef] is still there. Kind 4 stores the load result under the two
 * strings in [key] and [activityRef] in a [CacheKeyMap], or null when loading fails.
 */
class DeferredAction(
    val target: Any?,
    val key: Any?,
    val activityRef: Any?,
    val onDismiss: Any?,
    val kind: Int
) : AdCallback() {

    /**
     * The cache key is built from key and activityRef, both cast to String. The stored value is
     * the element of the Ref.ObjectRef passed as onDismiss, which must be non-null or !! throws.
     */
    override fun onAdCompleted() {
        when (kind) {
            4 -> {
                val cache = target as CacheKeyMap
                val entries = cache.interstitials
                val cacheKey = CacheKeyMap.keyOf(key as String, activityRef as String)
                entries.put(cacheKey, (onDismiss as Ref.ObjectRef<*>).element!!)
            }

            else -> {
                return
            }
        }
    }

    /**
     * Steps match onNextAction for the same kind, so a show failure ends the flow exactly as
     * onNextAction does.
     */
    override fun onAdShowFailed(adError: AdErrorWrapper?) {
        when (kind) {
            0 -> {
                // b_2.a is cleared only while it still equals target, so a different value stored
                // there later is kept.
                if (target == b_2.a) {
                    b_2.a = null
                }
                // The feature's ad is cleared unconditionally, and key then runs whether or not
                // the activity is still alive.
                AdManagerProvider.get().setSubFeatureListener(null)
                (key as Function0<Unit>).invoke()

                // onDismiss needs an activity that is still referenced and neither finishing nor
                // destroyed.
                val activity = (activityRef as WeakReference<Activity>).get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (onDismiss as ActionLambda).invoke()
                }
            }

            1 -> {
                if (target == b_2.a) {
                    b_2.a = null
                }
                ServiceLocator.getAdsConfig().addSubFeatureCallback(null)
                (key as Function0<Unit>).invoke()

                val activity = (activityRef as WeakReference<Activity>).get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (onDismiss as ActionLambda).invoke()
                }
            }

            2 -> {
                if (target == b_2.a) {
                    b_2.a = null
                }
                // Throws IllegalStateException when l_2.a is null, before key or onDismiss run.
                val config = l_2.a
                    ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
                config.adsConfig.interstitialListener.invoke(null)
                (key as Function0<Unit>).invoke()

                val activity = (activityRef as WeakReference<Activity>).get()
                // Unlike kinds 0, 1 and 3, kind 2 runs onDismiss even for a finishing or destroyed
                // activity, as long as the reference is not cleared.
                if (activity != null) {
                    (onDismiss as Function0<Unit>).invoke()
                }
            }

            // Kind 3 casts key to SwitchSupplier rather than to a plain function.
            3 -> {
                if (target == b_2.a) {
                    b_2.a = null
                }
                AppServices.get().addSubFeatureListener(null)
                (key as SwitchSupplier).invoke()

                val activity = (activityRef as WeakReference<Activity>).get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (onDismiss as ActionLambda).invoke()
                }
            }

            else -> {
                return
            }
        }
    }

    override fun onAdLoadFailed(loadAdError: AdErrorWrapper?) {
        when (kind) {
            4 -> {
                val cache = target as CacheKeyMap
                val cacheKey = CacheKeyMap.keyOf(key as String, activityRef as String)


                // Stores null under the same cache key that onAdCompleted would fill, so the
                // failure is recorded for that pair of strings.
                cache.interstitials.put(cacheKey, null)
            }

            else -> {
                return
            }
        }
    }

    /**
     * Same per-kind steps as onAdShowFailed; kind 4 and any other value do nothing here.
     */
    override fun onNextAction() {
        when (kind) {
            0 -> {
                if (target == b_2.a) {
                    b_2.a = null
                }
                AdManagerProvider.get().setSubFeatureListener(null)

                (key as Function0<Unit>).invoke()
                val activity = (activityRef as WeakReference<Activity>).get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (onDismiss as ActionLambda).invoke()
                }
            }

            1 -> {
                if (target == b_2.a) {
                    b_2.a = null
                }
                ServiceLocator.getAdsConfig().addSubFeatureCallback(null)

                (key as Function0<Unit>).invoke()
                val activity = (activityRef as WeakReference<Activity>).get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (onDismiss as ActionLambda).invoke()
                }
            }

            2 -> {
                if (target == b_2.a) {
                    b_2.a = null
                }
                val config = l_2.a
                    ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
                config.adsConfig.interstitialListener.invoke(null)

                (key as Function0<Unit>).invoke()
                val activity = (activityRef as WeakReference<Activity>).get()
                if (activity != null) {
                    (onDismiss as Function0<Unit>).invoke()
                }
            }

            3 -> {
                if (target == b_2.a) {
                    b_2.a = null
                }
                AppServices.get().addSubFeatureListener(null)

                (key as SwitchSupplier).invoke()
                val activity = (activityRef as WeakReference<Activity>).get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (onDismiss as ActionLambda).invoke()
                }
            }

            else -> {
                return
            }
        }
    }
}
