package app.sdk

import android.content.Context
import app.pref.BeautyTemplatePreferences

/**
 * The beauty template module's set-up: init(context, moduleApi) keeps the application context and
 * the UI config (how many failed generations still get the retry banner); ensureInitialized fails
 * when init was never run.
 */
object RewardProvider {
    private var context: Context? = null
    var uiConfig: UiConfig? = null

    class UiConfig(val commonConfig: CommonConfig)

    class CommonConfig(private val preferences: BeautyTemplatePreferences) {
        fun getSubFeatureCount(): Int = preferences.sharePref.getInt("beauty_template_sub_feature_count", 3)
    }

    fun init(context: Context, moduleApi: BeautyTemplatePreferences) {
        this.context = context.applicationContext
        uiConfig = UiConfig(CommonConfig(moduleApi))
    }

    fun getContext(): Context = ensureInitialized()

    fun ensureInitialized(): Context =
        context ?: throw IllegalStateException("RewardProvider not initialized. Call init(context, moduleApi) first.")
}
