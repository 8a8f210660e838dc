/*
 * Handles two callbacks chosen by arity. Arity 0 records hair or outfit as the current feature,
 * stamps the start time, stores the generated image and opens the feature screen, while any other
 * arity logs a generate_result event. Both paths make unchecked casts of six untyped arguments, so
 * callers must match the order and types each path reads. The logging path needs SdkModule to be
 * initialized and otherwise throws IllegalStateException before anything is logged.
 */
package analytics

import android.content.Intent
import android.app.Activity
import callbacks.Callback6
import com.facebook.appevents.l_2
import app.di2.LazyFactory
import app.launcher.FeatureLauncher
import org.koin.core.context.GlobalContext
import sdk.SdkModule
import sdkinfo.SdkInfo
import tracking.Analytics
import tracking.AnalyticsEvents
import tracking.AnalyticsSolutionTimer
import java.lang.ref.WeakReference
import kotlin.Unit

class GenerateResultLogger(val arity: Int) : Callback6 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?,p5:Any?, p6: Any?):Any? {
        when(arity){
            0 -> {
                val weakActivity=p1 as WeakReference<*>
                val pathAfterGen=p2 as String
                val pathOrigin=p3 as String
                val feature=p4 as String
                val optionType=p5 as String
                val styleList=p6 as String
                // Any option type other than exactly "Hair" counts as outfit, so a lowercase
                // "hair" maps to "outfit".
                val typeAction=if(optionType=="Hair") "hair" else "outfit"
                Analytics.setFeature(typeAction)
                Analytics.markFeature(typeAction)
                // The start time is stamped before the weak reference is checked, so it is updated
                // even if the activity is gone.
                Analytics.startTime = System.currentTimeMillis()

                (weakActivity.get() as Activity?)?.let { it ->
                    ImageStore.setCurrentImage(pathAfterGen to l_2.m(pathAfterGen))
                    // The last argument marks which parameters take their defaults
                    FeatureLauncher.launchFeatureWithAd(it, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, styleList, false, false, LazyFactory(28), 24)
                }
            }
            else -> {

                val featureName = p1 as String
                val option = p2 as String
                val style = p3 as String
                val status = p4 as String
                val failReason = p5 as String
                val time = p6 as Long

                Analytics.setFeature(featureName)
                Analytics.setStyle(style)

                // This pair is built before the SDK check, but the event is logged only if that
                // check passes.
                val featureNamePair = "feature_name" to Analytics.featureName()
                if (!SdkModule.initialized) {
                    throw IllegalStateException("Module must be initialized first")
                }
                GlobalContext.get().get<SdkInfo>(SdkInfo::class, null, null)

                // Unlike GenerateResultEventLogger, this event always sends an empty option and
                // reads style back from Analytics after the setStyle call above. time_to_solution
                // comes from the same named timer.
                AnalyticsEvents.logEvent(
                    "generate_result",
                    featureNamePair,
                    "sdk_version" to "1.3.2-alpha07",
                    "option" to "",
                    "style" to Analytics.styleName(),
                    "status" to status,
                    "failed_reason" to failReason,
                    "time_to_action" to time,
                    "time_to_solution" to AnalyticsSolutionTimer.instance.timers().elapsed("generate_result_time_to_solution")

                )
            }
        }

        return Unit
    }
}
