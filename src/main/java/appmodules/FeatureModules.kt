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
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The Koin definitions the AI feature screens fetch (the feature modules' own declarations are not
 * in the tree): the shared feature config (attachBaseContext reads its language) and the AI beauty
 * template screen's view model (BeautifyTemplateAction kind 7) with its repositories over the AI
 * client. AppModules.configModule includes it, so AppUtils.initSdkModules loads it with the app's modules.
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
}
