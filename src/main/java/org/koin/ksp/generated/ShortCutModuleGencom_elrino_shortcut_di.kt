/*
 * Registers shortcut dependencies with Koin: a native-ads repository built fresh on each request,
 * and four view models that use it.
 */
package org.koin.ksp.generated

import app.ads.NativeAdsRepo
import app.ads.interactor.AdsInteractor
import app.ads.viewmodel.AdsRepoViewModel
import app.fitting.FittingState
import app.navigation.BasicViewModel
import com.elrino.shortcut.di.ShortCutModule
import com.elrino.shortcut.internal.ads.impl.NativeAdsRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val com_elrino_shortcut_di_ShortCutModule: Module = module {
	factory { _ -> NativeAdsRepoImpl() } bind NativeAdsRepo::class
	viewModel { _ -> BasicViewModel() }
	// These view models ask for the concrete NativeAdsRepoImpl, which the factory above supplies;
	// its bind also makes that factory available as NativeAdsRepo.
	viewModel { _ -> AdsRepoViewModel(get<NativeAdsRepoImpl>()) }
	viewModel { _ -> AdsInteractor(get<NativeAdsRepoImpl>()) }
	viewModel { _ -> FittingState(get<NativeAdsRepoImpl>()) }
}

public fun ShortCutModule.getModule(): Module = com_elrino_shortcut_di_ShortCutModule
