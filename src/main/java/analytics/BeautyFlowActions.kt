/*
 * Runs one of several beauty-editing actions, chosen by the arity value given at construction.
 * invoke casts its three untyped arguments to the types that branch expects, then updates the
 * shared Analytics state, and may launch a feature screen or finish the host activity. Every
 * branch uses unchecked casts, so callers must pass arguments in the exact order and types their
 * arity needs, or invoke throws ClassCastException. Every branch returns Unit.
 */
package analytics

import android.content.Intent
import android.app.Activity
import callbacks.Callback3
import app.di2.LazyFactory
import host.HostActivity
import app.launcher.FeatureLauncher
import tracking.Analytics
import java.lang.ref.WeakReference
import kotlin.Unit

class BeautyFlowActions(val arity: Int) : Callback3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (arity) {
            0 -> {
                val activity = p1 as HostActivity
                val isEdited = p2 as Boolean
                val nextAction = p3 as (Boolean) -> Unit
                // The exit and feature marks are recorded before the continuation runs, so
                // nextAction sees the updated analytics state. The activity is finished only after
                // nextAction returns.
                Analytics.markExit()
                Analytics.markFeature("beautify")
                nextAction.invoke(isEdited)
                activity.finish()
            }

            1 -> {
                val screen = p1 as String
                val option = p2 as String
                val style = p3 as String
                Analytics.setFeature("beautify")
                Analytics.setStyle(style)
                // Options build up across calls in a shared, lowercased list, so "Curly" is stored
                // as "curly". GenerateResultEventLogger later joins this list with "|".
                Analytics.options.add(option.lowercase())
                Analytics.setScreen(screen)
                Analytics.logSelection(option, style, screen)
            }

            2 -> {

                // The activity is held weakly. If it has been collected by the time this runs,
                // clearFeature still happens but no launch occurs.
                val weakActivity = p1 as WeakReference<*>
                val pathOriginal = p2 as String
                val typeOption = p3 as String
                val isHair = typeOption == "Hair"

                Analytics.clearFeature()
                (weakActivity.get() as Activity?)?.let {
                    if ("KEY_FEATURE_OPEN_ALL" != "KEY_FEATURE_OPEN_ALL") {
                        Analytics.startTime = System.currentTimeMillis()
                    }

                    // The last argument marks which parameters take their defaults
                    FeatureLauncher.launchFeatureWithAd(it, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, null, true, false, LazyFactory(27), 20)

                }
            }

            3 -> {
                val screen = p1 as String
                val option = p2 as String
                val style = p3 as String
                Analytics.setScreen(screen)
                // Unlike arity 1, this branch neither logs the option nor adds it to the options
                // list, and an empty string is sent in its place.
                Analytics.logSelection("", style, screen)
            }

            4 -> {
                val activity = p1 as HostActivity
                p2 as Boolean
                val nextAction = p3 as () -> Unit
                Analytics.markExit()
                Analytics.clearFeature()
                nextAction.invoke()
                activity.finish()
            }

            5 -> {
                val activity = p1 as HostActivity
                val pathImageOrigin = p2 as String
                val nextAction = p3 as () -> Unit
                Analytics.clearFeature()
                val openFeatureFrom = "KEY_FEATURE_OPEN_ALL"
                if (openFeatureFrom != "KEY_FEATURE_OPEN_ALL") {
                    Analytics.startTime = System.currentTimeMillis()
                }


                // The launch is requested before finish and nextAction, while this activity is
                // still alive.
                FeatureLauncher.launchFeatureWithAd(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, null, false, false, null, 60)
                activity.finish()

                nextAction.invoke()
            }

            else -> {
                // Any other arity only checks that all three arguments are Strings, throwing
                // ClassCastException otherwise, and has no other effect.
                p1 as String
                p2 as String
                p3 as String
            }
        }

        return Unit
    }


}
