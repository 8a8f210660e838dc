package appmodules

import app.android.Modules
import app.settinglanguage.LanguageRepository
import app.settinglanguage.LanguageSettingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The settings language screen's view model over the app preferences (AppPrefs). */
val settingLanguageModule = module {
    viewModel {
        val appPrefs = Modules.commonModule.provide()
        LanguageSettingViewModel(LanguageRepository(appPrefs), appPrefs)
    }
}
