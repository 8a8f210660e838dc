package app.sdk

import android.content.Context
import app.ads6.AdManager
import app.beautify.template.BeautifyTemplateRepository
import app.config.SubFeatureManager
import app.data.DataUiRepository
import app.pref.BeautyTemplatePreferences
import app.reward.RewardAdUtils
import org.koin.core.context.GlobalContext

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

    /**
     * The template screen's parts (app.di.ViewModelFactory's template branch), as the Koin
     * definition in appmodules/FeatureModules.kt builds them.
     */
    class TemplateModule {
        val lazyRepository: Lazy<BeautifyTemplateRepository> = lazy { BeautifyTemplateRepository() }
        val lazyPreferences: Lazy<BeautyTemplatePreferences> = lazy { GlobalContext.get().get() }
        val lazyBannerHolder: Lazy<RewardAdUtils> = lazy { RewardAdUtils(lazyPreferences.value) }
    }

    val lazyModule: Lazy<TemplateModule> = lazy { TemplateModule() }

    fun getActionConfig(): SubFeatureManager = SubFeatureManager()

    val lazyPrefMapper: Lazy<DataUiRepository> = lazy { DataUiRepository() }

    fun getRewardManager(): AdManager = AdManager.getInstance()

    fun ensureInitialized(): Context =
        context ?: throw IllegalStateException("RewardProvider not initialized. Call init(context, moduleApi) first.")
}
