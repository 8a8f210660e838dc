package app.modules

import analytics.FeatureHelper
import android.content.Context
import app.di4.FactoryFunction
import injection.KoinHelper
import org.koin.core.context.GlobalContext
import ads.AdsConfig
import api.ModuleApi

object AppServices {
    lateinit var appContext: Context

    val lazyFirst = lazy(FactoryFunction(26))
    val lazySecond = lazy(FactoryFunction(27))

    @JvmField
    var actionConfig: FeatureHelper? = null
    @JvmField
    var adsConfig: AdsConfig? = null
    @JvmField
    var adsConfigOverride: AdsConfig? = null

    /**
     * Looked up from the global Koin container on every read, not cached here.
     */
    val moduleApi: ModuleApi
        get() = KoinHelper.getKoin(GlobalContext).get()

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
}
