package app.modules

import analytics.FeatureHelper
import android.content.Context
import app.di4.FactoryFunction
import org.koin.core.context.GlobalContext
import app.di2.InterstitialProvider
import app.prefs2.AppPrefs
import app.config.FeatureConfigDelegate as AdsConfig
import appinfo.AppInfo as ModuleApi

object AppServices {
    lateinit var appContext: Context

    val lazyFirst: Lazy<ServiceModule> = lazy(FactoryFunction(26))
    val lazySecond: Lazy<InterstitialProvider.FactoryHolder> = lazy(FactoryFunction(27))

    /** The enhance feature's ServiceModule as app.di.ViewModelFactory reads it (= lazyFirst). */
    val lazyModule: Lazy<ServiceModule> get() = lazyFirst

    @JvmField
    var actionConfig: FeatureHelper? = null
    @JvmField
    var adsConfig: AdsConfig? = null
    @JvmField
    var adsConfigOverride: AdsConfig? = null

    /**
     * Looked up from the global Koin container on every read, not cached here.
     */
    @get:JvmName("moduleApiValue")
    val moduleApi: ModuleApi
        get() = GlobalContext.get().get()

    /**
     * Throws IllegalStateException until actionConfig has been assigned; getAdsConfig follows the
     * same rule for adsConfig.
     */
    fun getActionConfig(): FeatureHelper =
        actionConfig
            ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")

    fun getAdsConfig(): AdsConfig =
        adsConfig
            ?: throw IllegalStateException("adsConfig not initialized. Call init(context, moduleApi) first.")

    /** The feature's config, whose reward slot the feature's loads fill (= getAdsConfig()). */
    fun get(): AdsConfig = getAdsConfig()

    fun getInstance(): AppServices = this

    /** The host app's information from Koin (version and country for the AI requests). */
    fun getModuleApi(): ModuleApi = moduleApi

    /** The host's config (support e-mail, app name) for the report e-mail. */
    fun config(): ModuleApi = moduleApi

    /** The language the user chose ("en" before any choice). */
    fun getLanguage(): String? = AppPrefs.instance?.languageCode

    /** When the user last acted on the feature screen (a generate or preview tap), in ms. */
    @JvmField
    var lastUserActionTime = 0L

    fun onUserAction() {
        lastUserActionTime = System.currentTimeMillis()
    }
}
