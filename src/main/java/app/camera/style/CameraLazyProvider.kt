/*
 * Returns one object for the camera screen, chosen by the index fixed at construction; callers use
 * it as a no-argument function. Index 0 registers CameraActivity with FittingPrefs, 1 builds a
 * TextOptionAdapter, and 2 and 5 fetch the activity-scoped StyleViewModel. Index 3 hands the
 * current AppState image onward and closes the screen, and 4 or any other index builds a
 * StoragePermissionHelper. Each invoke call works out its result again, so indexes 1, 3 and 4
 * create objects or repeat side effects every time they run.
 */
package app.camera.style

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import ads3.FittingPrefs
import analytics.ActionTimer
import analytics.Analytics as EventLogger
import app.analytics.FeatureTracker
import app.beautify.wiring.SelectPhotoHandler
import app.state.AppState
import analytics.ImageStore as ImageSelection
import app.core.AppUtils
import moduleconfig.ModuleConfig as SdkConfig
import app.di4.LanguageRepository
import app.permission.StoragePermissionHelper
import app.ui.adapter.TextOptionAdapter
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.facebook.appevents.l_2
import com.google.android.gms.internal.measurement.w1_2
import org.koin.core.context.GlobalContext

class CameraLazyProvider(
    private val activity: CameraActivity,
    private val idx: Int
) : () -> Any? {
    /**
     * For index 3 the block ends in an if with no else, so the value returned is Unit whether or
     * not an image exists.
     */
    override fun invoke(): Any {
        return when (idx) {
            0 -> run {
                FittingPrefs.get().register(CameraActivity::class.java)
            }
            1 -> run { TextOptionAdapter(activity) }
            2 -> run {
                // The ViewModelStore keeps one StyleViewModel per key, so once index 2 or 5 has
                // created it, both indexes return that same instance; the factory passed to the
                // later call is then not used.
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                ).get<StyleViewModel>()
            }
            3 -> run {
                // With no image set, none of the logging, preference writes or navigation below
                // happens.
                val image = AppState.image
                if (image != null) {
                    val handler = AppUtils.getCoreKoinComponent() as SelectPhotoHandler
                    val featureName = "all".lowercase()
                    // apply() queues the write and returns before it reaches disk.
                    FeatureTracker.preferences.value.sharedPreferences.edit()
                        .putString("feature_name", featureName).apply()
                    val sdkVersion = FeatureTracker.sdkVersion
                    EventLogger.logEvent(
                        "all_feature_view",
                        "feature_name" to FeatureTracker.featureName(),
                        "sdk_version" to sdkVersion,
                        "source" to "home"
                    )
                    EventLogger.logEvent(
                        "next_click",
                        "feature_name" to FeatureTracker.featureName(),
                        "sdk_version" to sdkVersion,
                        "screen" to "home"
                    )
                    val featurePair = "feature_name" to "all"
                    // Throws IllegalStateException when the module is not initialized, but the
                    // preference write and the two events above have already happened by then.
                    check(AppUtils.initialized) { "Module must be initialized first" }
                    // Koin's get fails if no SdkConfig definition is registered, which stops the
                    // steps below.
                    GlobalContext.get().get<SdkConfig>()
                    // time_to_action is the elapsed value ActionTimer holds under the key
                    // "choose_feature".
                    EventLogger.logEvent(
                        "choose_feature",
                        featurePair,
                        "sdk_version" to "1.3.2-alpha07",
                        "time_to_action" to ActionTimer.getInstance().elapsed("choose_feature")
                    )
                    ImageSelection.setCurrentImage(image to l_2.m(image))
                    // Clears the original image to an empty name with no second value, so only the
                    // current image carries over.
                    ImageSelection.setOriginalImage("" to null)
                    w1_2.o(handler, activity, 0, "", true, null, 16)
                    // Finishing the activity closes the camera screen once the image has been
                    // handed on.
                    activity.finish()
                }
            }
            4 -> run {
                StoragePermissionHelper(activity)
            }
            5 -> run {
                ViewModelProvider(
                    activity.viewModelStore,
                    LanguageRepository.factory,
                    activity.defaultViewModelCreationExtras
                )[StyleViewModel::class.java]
            }
            else -> StoragePermissionHelper(activity)
        }
    }
}
