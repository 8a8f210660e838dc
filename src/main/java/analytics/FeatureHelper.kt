package analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Size
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat as CallbackAdapter
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import app.launcher.FeatureLauncher
import allfeature.FeatureAction
import navigation.FeatureNavigator
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import reporting.AnalyticsSender
import sdk.SdkModule
import tracking.Analytics
import tracking.AnalyticsEvents
import tracking.AnalyticsSolutionTimer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID

object FeatureHelper : FeatureNavigator.Opener {

    private const val SDK_VERSION = "1.3.2-alpha07"

    /** The try-on's navigator (FittingSdk.navigator): opens the hub with the flags and style it is handed. */
    override fun open(activity: Activity, flags: Int, styleList: String, action: FeatureAction) =
        FeatureLauncher.openAllFeatures(activity, flags, styleList)

    /**
     * Finishes the outpainting flow: stores the current image and, unless [skipNavigation]
     * is set, opens the next screen before finishing the activity.
     *
     * @param imagePath Path of the image to store as the current image, if any.
     * @param weakActivity Weak reference to the current activity.
     * @param styleList The style list passed to the next screen.
     * @param skipNavigation Whether to only finish the activity without opening the next screen.
     */
    fun openOutpaintingResult(
        imagePath: String?,
        weakActivity: WeakReference<Activity>,
        styleList: String,
        skipNavigation: Boolean
    ) {
        // The feature is set even when the activity is gone. Everything else runs only while the
        // activity is still alive.
        Analytics.setFeature("outpainting")
        val activity = weakActivity.get()
        if (activity != null) {
            Analytics.startFeature("outpainting")
            Analytics.startTime = System.currentTimeMillis()
            if (imagePath != null) {
                // The image is stored before the next screen is opened and before finish.
                ImageStore.setCurrentImage(imagePath to com.facebook.appevents.l_2.m(imagePath))
            }
            if (!skipNavigation) {
                FeatureLauncher.launchFeatureWithAd(
                    activity,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    styleList,
                    false,
                    false,
                    null,
                    24
                )
            }
            // The activity finishes whether or not navigation was skipped.
            activity.finish()
        }
    }

    /**
     * Tracks the result of an "outpainting" feature execution.
     *
     * @param actionTime Time to action (in milliseconds).
     * @param status Result status.
     * @param failReason Description of the failure reason.
     * @param style Optional style to record for the feature.
     */
    fun trackOutpaintingResult(
        actionTime: Long,
        status: String,
        failReason: String,
        style: String?
    ) {
        // Set the active feature context for analytics tracking
        Analytics.setFeature("outpainting")
        if (style != null) {
            Analytics.setStyle(style)
        }
        val featureName = "feature_name" to Analytics.getFeatureName()
        // The feature and style are already changed when this throws, so a failed call still
        // leaves them updated.
        if (!SdkModule.isInitialized) {
            throw IllegalStateException("Module must be initialized first")
        }
        GlobalContext.get().get<AnalyticsSender>(AnalyticsSender::class, null, null)
        // time_to_solution is the time since the "generate_result_time_to_solution" mark, while
        // time_to_action comes from the caller.
        AnalyticsEvents.logEvent(
            "generate_result",
            featureName,
            "sdk_version" to SDK_VERSION,
            "option" to "",
            "style" to Analytics.getStyle(),
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to actionTime,
            "time_to_solution" to AnalyticsSolutionTimer.instance.tracker().timeSince("generate_result_time_to_solution")
        )
    }

    /**
     * Tracks a "generate_result" event for the "beauty_template" feature.
     *
     * @param status Execution status to be tracked.
     * @param failReason Reason for failure.
     * @param actionTime Time taken for the user action execution (in milliseconds).
     * @param solutionTime Time taken by the system to generate a solution (in milliseconds).
     * @param styleList The style recorded for the feature.
     */
    fun trackBeautyTemplateResult(
        status: String,
        failReason: String,
        actionTime: Long,
        solutionTime: Long,
        styleList: String
    ) {
        // Set the active feature for analytics tracking
        Analytics.setFeature("beauty_template")
        // Unlike outpainting, the style is always overwritten here, and time_to_solution is the
        // caller's solutionTime rather than the timer.
        Analytics.setStyle(styleList)

        val featureName = "feature_name" to Analytics.getFeatureName()
        if (!SdkModule.isInitialized) {
            throw IllegalStateException("Module must be initialized first")
        }
        GlobalContext.get().get<AnalyticsSender>(AnalyticsSender::class, null, null)
        AnalyticsEvents.logEvent(
            "generate_result",
            featureName,
            "sdk_version" to SDK_VERSION,
            "option" to "",
            "style" to Analytics.getStyle(),
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to actionTime,
            "time_to_solution" to solutionTime,
        )
    }


    /**
     * Tracks the result of an "enhance" feature execution.
     *
     * @param status Execution status.
     * @param time Time taken for user action execution (in milliseconds).
     * @param failReason Reason for failure.
     */
    fun trackEnhanceResult(
        status: String,
        time: Long,
        failReason: String,
    ) {
        // Set the feature context for analytics tracking
        Analytics.setFeature("enhance")
        // The style is fixed to the feature name, so any earlier style is replaced.
        Analytics.setStyle("enhance")
        val featureName = "feature_name" to Analytics.getFeatureName()
        if (!SdkModule.isInitialized) {
            throw IllegalStateException("Module must be initialized first")
        }
        GlobalContext.get().get<AnalyticsSender>(AnalyticsSender::class, null, null)

        AnalyticsEvents.logEvent(
            "generate_result",
            featureName,
            "sdk_version" to SDK_VERSION,
            "option" to "",
            "style" to Analytics.getStyle(),
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to time,
            "time_to_solution" to AnalyticsSolutionTimer.instance.tracker().timeSince("generate_result_time_to_solution"),
        )
    }

    /**
     * Tracks the result of a "remove" feature execution.
     *
     * @param actionTime Time taken for the action (in milliseconds).
     * @param status Result status.
     * @param failReason Description of failure reason.
     * @param style Optional style to record for the feature.
     */
    fun trackRemoveResult(
        actionTime: Long,
        status: String,
        failReason: String,
        style: String?,
    ) {
        // A null style keeps whatever style was set before. Here the style is set before the
        // feature, the reverse of the other trackers.
        if (style != null) {
            Analytics.setStyle(style)
        }
        Analytics.setFeature("remove")
        val featureName = "feature_name" to Analytics.getFeatureName()
        if (!SdkModule.isInitialized) {
            throw IllegalStateException("Module must be initialized first")
        }
        GlobalContext.get().get<AnalyticsSender>(AnalyticsSender::class, null, null)
        AnalyticsEvents.logEvent(
            "generate_result",
            featureName,
            "sdk_version" to SDK_VERSION,
            "option" to "",
            "style" to Analytics.getStyle(),
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to actionTime,
            "time_to_solution" to AnalyticsSolutionTimer.instance.tracker().timeSince("generate_result_time_to_solution"),
        )
    }

    /**
     * Tracks a "restore" result, with feature and style both set to "restore", in the same event
     * shape as the other trackers.
     */
    fun trackRestoreResult(
        status: String,
        time: Long,
        failReason: String,
    ) {
        Analytics.setFeature("restore")
        Analytics.setStyle("restore")
        val featureName = "feature_name" to Analytics.getFeatureName()
        if (!SdkModule.isInitialized) {
            throw IllegalStateException("Module must be initialized first")
        }
        GlobalContext.get().get<AnalyticsSender>(AnalyticsSender::class, null, null)
        AnalyticsEvents.logEvent(
            "generate_result",
            featureName,
            "sdk_version" to SDK_VERSION,
            "option" to "",
            "style" to Analytics.getStyle(),
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to time,
            "time_to_solution" to AnalyticsSolutionTimer.instance.tracker().timeSince("generate_result_time_to_solution"),
        )
    }

    /**
     * Opens the all-feature screen with the first callback.
     *
     * @param action When not null, the analytics state is reset before opening.
     * @param weakActivity A weak reference to the current [Activity] to avoid memory leaks.
     */
    fun openAllFeatureFirst(
        action: String?,
        weakActivity: WeakReference<Activity>
    ) {
        val activity = weakActivity.get()
        activity?.let { safeActivity ->
            action?.let {
                // The action's value is never read; only whether it is null decides the reset.
                Analytics.reset()
                if ("KEY_FEATURE_OPEN_ALL" != "KEY_FEATURE_OPEN_ALL") {
                    Analytics.startTime = System.currentTimeMillis()
                }
            }
            // The SwitchAction(0) callback clears Analytics when it is invoked.
            FeatureLauncher.start(
                safeActivity,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                null,
                true,
                false,
                SwitchAction(0),
                20
            )
        }
    }

    /**
     * Opens the all-feature screen with the second callback.
     *
     * @param action When not null, the analytics state is reset before opening.
     * @param weakActivity A weak reference to the current [Activity] to avoid memory leaks.
     */
    fun openAllFeatureSecond(
        action: String?,
        weakActivity: WeakReference<Activity>
    ) {
        val activity = weakActivity.get()

        activity?.let { safeActivity ->
            action?.let {
                Analytics.reset()
                if ("KEY_FEATURE_OPEN_ALL" != "KEY_FEATURE_OPEN_ALL") {
                    Analytics.startTime = System.currentTimeMillis()
                }
            }

            // SwitchAction(4) takes the same branch as id 0, so this callback also clears
            // Analytics.
            FeatureLauncher.start(
                safeActivity,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                null,
                true,
                false,
                SwitchAction(4),
                20
            )

        }
    }

    /**
     * Opens the all-feature screen and finishes the current activity.
     * Does nothing when [shouldFinish] is set or the activity is gone.
     *
     * @param pathOriginal The file path of the original image.
     * @param weakActivity Weak reference to the currently active Activity used to launch intents.
     * @param shouldFinish When true, nothing is opened.
     */
    fun openResultScreen(
        pathOriginal: String,
        weakActivity: WeakReference<Activity>,
        shouldFinish: Boolean
    ) {
        val activity = weakActivity.get()
        // When shouldFinish is true, nothing happens, and the activity is not finished either.
        if (activity != null && !shouldFinish) {
            if ("KEY_FEATURE_OPEN_ALL" != "KEY_FEATURE_OPEN_ALL") {
                Analytics.startTime = System.currentTimeMillis()
            }
            FeatureLauncher.start(
                activity,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                null,
                false,
                false,
                null,
                60
            )
            // Finished only after the launch, so the new screen is started from a live activity.
            activity.finish()
        }
    }

    fun loadBitmap(context: Context, resourceId: Int): Bitmap? {
        val size = Size(Int.MIN_VALUE, Int.MIN_VALUE)
        return try {
            val requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap()
            val bitmap = requestBuilder
                .load(resourceId)
                .submit(size.width, size.height)
                .get() as Bitmap
            bitmap
        } catch (e: Exception) {
            // Any exception, not only a load failure, falls back to the drawable. The result is
            // null when no drawable is found.
            AppCompatResources.getDrawable(context, resourceId)?.toBitmap()
        }
    }

    fun hideSystemBars(window: Window) {
        // API 30 and later use the insets controller path; older releases use the deprecated
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            val windowInsetsController =
                CallbackAdapter(window, window.decorView)
            windowInsetsController.hide(2)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = 4098
        }
    }

    /**
     * Saves a Bitmap as a lossless PNG to the specified file.
     *
     * @param bitmap The Bitmap to save
     * @param file The output file
     * @return The saved file, or null if saving failed
     */
    fun saveBitmapToFile(bitmap: Bitmap, file: File): File? {
        // Only IOException is caught, and other exceptions propagate. PNG is lossless, so the
        // quality value 100 has no effect.
        return try {
            // use closes the stream even when compress or flush throws.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Saves a Bitmap into the app's cache directory under a random UUID name.
     * Ensures the cache subfolder exists. The output format is PNG.
     *
     * @param context The application context
     * @param bitmap The Bitmap to save
     * @param folderName The cache subfolder name
     * @return The saved file, or null if saving failed
     */
    fun saveBitmapToCache(
        context: Context,
        bitmap: Bitmap,
        folderName: String
    ): File? {
        // A random name means every call creates a new file rather than overwriting an earlier
        // one.
        val name = UUID.randomUUID().toString()
        val cacheDir = File(context.cacheDir, folderName)
        // If the folder cannot be created, opening the stream throws FileNotFoundException, an
        // IOException, so the result is null.
        if (!cacheDir.exists()) cacheDir.mkdirs()
        val tempFile = File(cacheDir, "$name.png")
        return saveBitmapToFile(bitmap, tempFile)
    }

    /**
     * Saves a Bitmap into the "object_removal" cache folder as "<imagePath>.jpg".
     * The data itself is written as PNG.
     *
     * @param bitmap The [Bitmap] to save.
     * @param context The [GlowifyEraseActivity] context used to access cache directory.
     * @param imagePath The name for the image file (without extension).
     * @return The saved [File] if successful, or null if writing failed.
     */
    fun saveObjectRemovalImage(
        bitmap: Bitmap,
        context: GlowifyEraseActivity,
        imagePath: String,
    ): File? {
        val cacheDir = File(context.cacheDir, "object_removal")

        // Create directory if it doesn't exist
        if (!cacheDir.exists()) cacheDir.mkdirs()

        // Calls with the same imagePath overwrite the same file.
        val tempFile = File(cacheDir, "$imagePath.jpg")

        return saveBitmapToFile(bitmap, tempFile)
    }

    suspend fun decodeImageAsync(context: Context, imagePath: String?): Bitmap? {
        // Decoding runs on the IO dispatcher so the caller's thread is not blocked.
        return withContext(Dispatchers.IO) { BitmapFactory.decodeFile(imagePath) }
    }
}
