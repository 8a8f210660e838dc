package app.ads.viewmodel

import androidx.lifecycle.ViewModel
import app.ads.NativeAdsRepo

/**
 * A shortcut screen's view model (Koin: ShortCutModule): it holds the screen's native-ad repository,
 * a new NativeAdsRepoImpl each.
 */
class AdsRepoViewModel(val nativeAdsRepo: NativeAdsRepo) : ViewModel()
