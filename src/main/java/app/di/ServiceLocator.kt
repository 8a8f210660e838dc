/*
 * Holds process-wide references that callers must assign before use, and builds modules from them
 * lazily. The app module is created from appContext on first access, and the service module takes
 * its context from the app module, so appContext has to be set first.
 */
package app.di

import app.config.FeatureConfigDelegate as AdConfigSink
import appinfo.AppInfo as AdConfig
import analytics.FeatureHelper
import app.config.FeatureConfigDelegate
import app.modules.ServiceModule
import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * Global service locator for shared dependencies
 */
object ServiceLocator {
    
    @JvmField
    var appContext: Context? = null
    @JvmField
    var actionConfig: FeatureHelper? = null
    @JvmField
    var adsConfig: FeatureConfigDelegate? = null
    @JvmField
    var uiConfig: FeatureConfigDelegate? = null
    
    @JvmField
    val lazyAppModule = lazy { AppModule(appContext!!) }
    @JvmField
    val lazyServiceModule = lazy { ServiceModule(getAppModule().appContext) }
    
    /**
     * Fails fast with IllegalStateException instead of handing out null.
     */
    fun getActionConfig(): FeatureHelper {
        return actionConfig ?: 
            throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")
    }
    
    fun getAdsConfig(): AdConfigSink {
        return adsConfig ?:
            throw IllegalStateException("adsConfig not initialized. Call init(context, moduleApi) first.")
    }

    /**
     * Resolved from Koin's global container with no qualifier or parameters, so Koin must already
     * be started with an AdConfig definition.
     */
    fun getGlobalDependency(): AdConfig {
        return GlobalContext.get().get(AdConfig::class, null, null)
    }

    /**
     * Get AppModule instance. Triggers initialization if needed.
     */
    fun getAppModule(): AppModule {
        return lazyAppModule.value
    }
}
