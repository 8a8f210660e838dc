package app.uninstall

import androidx.lifecycle.ViewModel
import app.ads.NativeAdsRepo

/**
 * The uninstall survey's view model (ViewUtils.UninstallReasonContent, by koinViewModel): its
 * native-ad repository gives the survey's ad helper. Registered in the shortcut's Koin module
 * under the name AdsInteractor.
 */
class UninstallViewModel(val nativeAdsRepo: NativeAdsRepo) : ViewModel()
