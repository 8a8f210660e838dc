/*
 * Supplies app-wide objects by an integer kind fixed at construction, so each instance works as a
 * no-argument provider. It creates adapters and view-model factories, builds a configured OkHttp
 * client, and fetches singletons such as ApiClient, Defaults and the Koin-registered AppServices
 * and FittingRepository. Several kinds return the same thing. Kinds 2 and 3 both return ApiClient,
 * 11 and 17 both return AppServices, and 8, 19, 20 and 22 share one config check. Kinds 7 and 13
 * yield Unit, and any kind not listed builds a new AppServices from AppModule's lazy values.
 */
package app.factory

import app.ads5.AdManager
import analytics.AnalyticsTracker
import appaccess.AppProvider
import appconfig.AppConfig
import app.prefs2.AppPrefs as AppContextWrapper
import appmodule.AppModule
import appmodule.ModuleState
import appservices.AppServices
import appservices.ServiceState
import appstorage.Storage
import app.looks.ClothesAdapter as ClothesListAdapter
import app.looks.ToolsAdapter as ClothesTypeAdapter
import com.elrino.aigenerate.network.ApiClient
import com.elrino.aigenerate.usecase.BeautyStylesUseCase
import com.facebook.appevents.l_2
import defaults.Defaults
import featureflags.FeatureFlags
import featureflags.FeatureFlagsStore
import fitting.FittingViewModel
import fittingcollection.CollectionViewModel
import app.config4.UiConfig as FittingConfig
import app.config4.FittingSdkFacade as FittingConfigStore
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import fitting.FittingViewModel as EditFittingsViewModel
import app.styles2.StyleAdapter as FittingsAdapter
import fittingfactories.FittingViewModelFactories
import app.generation.GenerationViewModel
import fittingui.ItemsAdapter
import okhttp3.OkHttpClient.Builder as HttpClientBuilder
import app.interceptor.RequestInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level as LogLevel
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import app.di2.InterstitialProvider
import java.util.concurrent.TimeUnit
import navigation.FeatureNavigator as FeatureNavigation
import navigation.ShareNavigation
import org.koin.core.context.GlobalContext
import remoteconfig.RemoteConfigs as RemoteConfig

class ProviderFactory(private val kind: Int) : () -> Any? {

    /**
     * Nothing is cached here, so kinds that construct objects return a new instance on every call.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> AdManager()
            1 -> {
                // Connect, read and write timeouts are each 30 seconds; a request can still take
                // longer overall, because each limit applies to its own phase.
                val builder = HttpClientBuilder()
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(30L, unit)
                builder.readTimeout(30L, unit)
                builder.writeTimeout(30L, unit)
                builder.retryOnConnectionFailure(true)
                // Interceptors run in the order they are added, so RequestInterceptor sees each
                // request before the logging interceptor.
                builder.addInterceptor(RequestInterceptor(3))
                InterstitialProvider.getInstance()
                val logging = LoggingInterceptor()
                // At level NONE the logging interceptor records nothing, yet it stays in the
                // chain.
                logging.level = LogLevel.NONE
                builder.addInterceptor(logging)
                builder.build()
            }
            2 -> ApiClient.getInstance()
            3 -> ApiClient.getInstance()
            4 -> {
                // The class is fixed here, so the lookup yields collectionFactory. Kinds 14 and 23
                // repeat the lookup with EditFittingsViewModel and GenerationViewModel.
                val modelClass: Class<*> = CollectionViewModel::class.java
                when (modelClass) {
                    CollectionViewModel::class.java -> FittingViewModelFactories.collectionFactory
                    FittingViewModel::class.java -> FittingViewModelFactories.fittingFactory
                    GenerationViewModel::class.java -> FittingViewModelFactories.generationFactory
                    EditFittingsViewModel::class.java -> FittingViewModelFactories.editFittingsFactory
                    else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                }
            }
            5 -> ItemsAdapter()
            6 -> BeautyStylesUseCase()
            7 -> Unit
            // l_2.a is read on every call; while it is null this throws, so the config must be
            // initialised before kinds 8, 19, 20 or 22 are requested.
            8 -> l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
            9 -> ClothesListAdapter()
            10 -> ClothesTypeAdapter()
            // Koin's GlobalContext.get() throws if Koin has not been started, and resolving
            // AppServices fails unless a definition is registered.
            11 -> GlobalContext.get().get<AppServices>(AppServices::class, null, null)
            12 -> GlobalContext.get().get<FittingRepository>(FittingRepository::class, null, null)
            13 -> Unit
            14 -> {
                val modelClass: Class<*> = EditFittingsViewModel::class.java
                when (modelClass) {
                    CollectionViewModel::class.java -> FittingViewModelFactories.collectionFactory
                    FittingViewModel::class.java -> FittingViewModelFactories.fittingFactory
                    GenerationViewModel::class.java -> FittingViewModelFactories.generationFactory
                    EditFittingsViewModel::class.java -> FittingViewModelFactories.editFittingsFactory
                    else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                }
            }
            15 -> ItemsAdapter()
            16 -> {
                val adapter = FittingsAdapter()
                // The adapter starts with an empty list and selectedPosition -1, meaning no item
                // is selected until the user picks one.
                adapter.items = ArrayList()
                lazy(ProviderFactory(21))
                adapter.selectedPosition = -1
                adapter.selectable = true
                adapter
            }
            17 -> GlobalContext.get().get<AppServices>(AppServices::class, null, null)
            18 -> GlobalContext.get().get<FittingRepository>(FittingRepository::class, null, null)
            19 -> l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
            20 -> l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
            // Casts the stored config content; content of another type throws ClassCastException.
            21 -> FittingConfigStore.config.content as FittingConfig
            22 -> l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
            23 -> {
                val modelClass: Class<*> = GenerationViewModel::class.java
                when (modelClass) {
                    CollectionViewModel::class.java -> FittingViewModelFactories.collectionFactory
                    FittingViewModel::class.java -> FittingViewModelFactories.fittingFactory
                    GenerationViewModel::class.java -> FittingViewModelFactories.generationFactory
                    EditFittingsViewModel::class.java -> FittingViewModelFactories.editFittingsFactory
                    else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                }
            }
            // AppProvider must already hold the application, because it is read at call time.
            24 -> AppContextWrapper(AppProvider.getApp())
            25 -> ModuleState()
            // Storage takes AppModule's context wrapper, so AppModule must be initialised before
            // kind 26 is used.
            26 -> Storage(AppModule.contextWrapper())
            // Returns the shared Defaults instance instead of building a new one.
            27 -> Defaults.instance
            28 -> ServiceState()
            else -> AppServices(
                AppModule.featureFlags.value as FeatureFlags,
                AppModule.featureNavigation.value as FeatureNavigation,
                AppModule.shareNavigation.value as ShareNavigation,
                AppModule.featureFlagsStore.value as FeatureFlagsStore,
                AppModule.remoteConfig.value as RemoteConfig,
                AppModule.appConfig.value as AppConfig,
                AppModule.analyticsTracker.value as AnalyticsTracker,
                AppModule.appConfigHolder()
            )
        }
    }
}
