package app.fitting

import androidx.lifecycle.ViewModel
import app.ads.NativeAdsRepo

/**
 * A shortcut screen's view model (Koin: ShortCutModule): it holds the screen's native-ad repository,
 * a new NativeAdsRepoImpl each.
 */
class FittingState(val nativeAdsRepo: NativeAdsRepo) : ViewModel()
