package appmodules

import androidx.lifecycle.SavedStateHandle
import app.ads6.AdManager
import app.beautify.BeautifyTemplateViewModel
import app.beautify.template.BeautifyTemplateRepository
import app.beautify2.TemplatePrefs
import app.config.FeatureConfigDelegate
import app.config.SubFeatureManager
import app.data.DataUiRepository
import app.pref.BeautyTemplatePreferences
import app.reward.RewardAdUtils
import analytics.AdLauncher
import global.AppHolder
import app.beautify.wiring.ShareLauncher
import app.beautify.wiring.ShareSender
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureViewModel
import media.MediaStoreHelper
import navigation.ShareNavigation
import navigation.ShareRouterBase
import org.koin.android.ext.koin.androidContext
import share.ShareViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The Koin definitions the AI feature screens fetch (the feature modules' own declarations are not
 * in the tree): the shared feature config (attachBaseContext reads its language) and the AI beauty
 * template screen's view model (BeautifyTemplateAction kind 7) with its repositories over the AI
 * client; the feature hub's state holder with its ads, and the share route, screen and sender. AppModules.configModule includes it, so AppUtils.initSdkModules loads it with the app's modules.
 */
val featureModules = module {
    includes(beautifyModule)
    single { FeatureConfigDelegate() }
    single { prefs.PrefStore(androidContext()) }
    single { app.beautify.BeautyFeatureConfig(get(), downloadads.AllDownRewardRequester(androidContext())) }
    single { BeautyTemplatePreferences(TemplatePrefs(androidContext())) }
    viewModel {
        BeautifyTemplateViewModel(
            BeautifyTemplateRepository(), get<SavedStateHandle>(), get(), SubFeatureManager(), DataUiRepository(),
            AdManager.getInstance(), RewardAdUtils(get()),
        )
    }
    single { AdLauncher(get(), get()) }
    viewModel { AllFeatureViewModel(get(), get(), get()) }
    single<ShareRouterBase> { ShareLauncher() }
    single<ShareNavigation> { ShareSender() }
    viewModel { ShareViewModel(get<FeatureConfigDelegate>().commonConfig, get<SavedStateHandle>(), MediaStoreHelper(AppHolder.application), get(), get()) }
}
