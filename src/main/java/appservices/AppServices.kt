package appservices

import analytics.AnalyticsTracker
import appconfig.AppConfig
import appmodule.ModuleState
import featureflags.FeatureFlags
import featureflags.FeatureFlagsStore
import navigation.FeatureNavigator
import navigation.ShareNavigation
import remoteconfig.RemoteConfigs

/** The app-level services bundle built by ProviderFactory (codes above 28) from AppModule's lazies. */
class AppServices(
    val featureFlags: FeatureFlags,
    val featureNavigation: FeatureNavigator,
    val shareNavigation: ShareNavigation,
    val featureFlagsStore: FeatureFlagsStore,
    val remoteConfig: RemoteConfigs,
    val appConfig: AppConfig,
    val analyticsTracker: AnalyticsTracker,
    val moduleState: ModuleState
)
