package appmodule

import analytics.AnalyticsTracker
import app.prefs2.AppPrefs
import appaccess.AppProvider
import appconfig.AppConfig
import featureflags.FeatureFlags
import featureflags.FeatureFlagsStore
import navigation.FeatureNavigator
import navigation.ShareNavigation
import org.koin.core.context.GlobalContext
import remoteconfig.RemoteConfigs

/**
 * The app module's dependencies, each built on first use. The host binds FeatureFlags,
 * FeatureFlagsStore, ShareNavigation and AppConfig in Koin.
 */
object AppModule {
    val featureFlags: Lazy<FeatureFlags> = lazy { GlobalContext.get().get<FeatureFlags>() }
    val featureNavigation: Lazy<FeatureNavigator> = lazy { FeatureNavigator }
    val shareNavigation: Lazy<ShareNavigation> = lazy { GlobalContext.get().get<ShareNavigation>() }
    val featureFlagsStore: Lazy<FeatureFlagsStore> = lazy { GlobalContext.get().get<FeatureFlagsStore>() }
    val remoteConfig: Lazy<RemoteConfigs> = lazy { RemoteConfigs }
    val appConfig: Lazy<AppConfig> = lazy { GlobalContext.get().get<AppConfig>() }
    val analyticsTracker: Lazy<AnalyticsTracker> = lazy { AnalyticsTracker }

    val moduleState: Lazy<ModuleState> = lazy { ModuleState() }

    /** The app's preferences wrapper (the shared instance once set, as ProviderFactory code 24 builds it). */
    fun contextWrapper(): AppPrefs = AppPrefs.instance ?: AppPrefs(AppProvider.getApp())

    /** The module's state (ProviderFactory code 25 builds one). */
    fun appConfigHolder(): ModuleState = moduleState.value
}
