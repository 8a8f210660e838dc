/*
 * Opens a feature screen from a weakly held activity and then finishes that activity, taking a
 * weak activity reference and three strings as untyped callback arguments. The argument casts
 * happen before the reference is checked, so wrong types throw even when the activity is gone. A
 * collected activity makes the call do nothing beyond returning Unit.
 */
package analytics

import android.content.Intent
import android.app.Activity
import callbacks.Callback4
import app.launcher.FeatureLauncher
import tracking.Analytics
import java.lang.ref.WeakReference
import kotlin.Unit

class FeatureOpenAction : Callback4 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        val weakActivity= p1 as WeakReference<*>
        val pathOriginal= p2 as String
        val pathAfterGen= p3 as String
        val feature= p4 as String

        (weakActivity.get() as Activity?)?.let { it ->
            //Khi feature open all không log start feature


            if ( "KEY_FEATURE_OPEN_ALL"!= "KEY_FEATURE_OPEN_ALL") {
                Analytics.startTime = System.currentTimeMillis()
            }

            // The last argument marks which parameters take their defaults
            FeatureLauncher.launchFeatureWithAd(it, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, null, false, false, null, 60)
            it.finish()
        }
        return Unit
    }
}
