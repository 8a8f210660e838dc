package app.ads.interactor

import androidx.lifecycle.ViewModel
import app.ads.NativeAdsRepo

/**
 * A shortcut screen's view model (Koin: ShortCutModule): it holds the screen's native-ad repository,
 * a new NativeAdsRepoImpl each.
 */
class AdsInteractor(val nativeAdsRepo: NativeAdsRepo) : ViewModel()
