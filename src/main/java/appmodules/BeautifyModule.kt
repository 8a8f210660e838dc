package appmodules

import analytics.BeautyFlowActions
import analytics.GenerateResultEventLogger
import analytics.SwitchAction
import app.analytics3.ActionHandler
import app.beauty2.BeautyDependencies
import app.beauty2.BeautyRemoteConfig
import app.beauty2.FaceBeautyApiRepository
import app.beauty2.FaceBeautyDataSource
import app.beauty2.FaceBeautyServiceImpl
import app.config.FeatureConfigDelegate
import app.config3.ScreenConfigs
import app.config7.SystemConfig
import app.di2.LazyFactory
import app.dispatch.LambdaDispatch
import app.language.LanguageProvider
import app.provider.ProviderConfigFactory
import app.shortcut.di.ModuleLambda
import beautify.BeautifyScreen
import beauty.config.BeautifyUiConfig
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.google.gson.Gson
import di.modules.DefinitionLambda
import fenvovik.BeldeRaCallbacks
import moduleconfig.ModuleConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.ApiRepository
import repository.BeautifyPlusRepository
import repository.EventTracker
import repository.RemoteConfigRepository
import repository.SharedPrefRepository
import settings2.BeautifyPrefs

/**
 * The beautify screen's definitions (BeldeRaActivityV2 fetches its view model BeautifyScreen and
 * ScreenConfigs; the tree's own, app/beautify/wiring, need the missing ModuleDefinitions 25-27):
 * the beautify prefs, reward ads and repositories over the AI client (KoinDefinition2 shows what
 * each is built from), and the screen's config: the default look, the system config (language and
 * file provider, LambdaDispatch kind 17, which BaseBindingActivity fetches too), the host's
 * dispatcher callbacks and the beauty module's reward ad units.
 */
val beautifyModule = module {
    single { BeautifyPrefs(androidContext()) } bind SharedPrefRepository::class
    single { ads.AdManager(get()) }
    single<RemoteConfigRepository> { BeautyRemoteConfig(get()) }
    single { DefinitionLambda(1).invoke(null, null) as FaceBeautyRepository }
    single<BeautifyPlusRepository> { BeautyDependencies(get(), Gson(), androidContext(), get()) }
    single<FaceBeautyDataSource> { DefinitionLambda(2).invoke(this, null) as FaceBeautyApiRepository }
    single<ApiRepository> { FaceBeautyServiceImpl(get(), get(), get(), get()) }
    single<EventTracker> { object : EventTracker {} }
    single {
        ScreenConfigs(
            BeautifyUiConfig(),
            LambdaDispatch(17, ProviderConfigFactory(lazy { LanguageProvider { FeatureConfigDelegate.Preferences().getSecondaryPrefValue() } })),
            BeldeRaCallbacks(
                onEditBeauty = ModuleLambda(5), onChangeFeature = ModuleLambda(9), onOptionAction = ActionHandler(1),
                resultLogger = GenerateResultEventLogger(), onChangePhoto = ModuleLambda(8),
                onBackToHome = SwitchAction(0), onEditMore = SwitchAction(1),
                onSaveEditStyle = BeautyFlowActions(4), onExitEditStyle = BeautyFlowActions(4), onExploreMore = BeautyFlowActions(2),
                onClickOption = ActionHandler(3), onBackClick = LazyFactory(25), onDownload = LazyFactory(26), onBackClickFromOption = LazyFactory(24),
            ),
            get<ModuleConfig>().adUnits,
        )
    }
    single { get<ScreenConfigs>().getSystemConfig.invoke() as SystemConfig }
    viewModel { BeautifyScreen(get(), get(), get(), get(), get(), get(), androidContext()) }
}
