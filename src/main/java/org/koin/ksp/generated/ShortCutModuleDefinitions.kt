package org.koin.ksp.generated

import app.ads.NativeAdsRepo
import app.ads.interactor.AdsInteractor
import app.ads.viewmodel.AdsRepoViewModel
import app.fitting.FittingState
import app.navigation.BasicViewModel
import com.elrino.shortcut.internal.ads.impl.NativeAdsRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind

// The definitions of com_elrino_shortcut_di_ShortCutModule, one function each, in the module's
// order, as app.shortcut.di.ModuleLambda kinds 17-21 call them.

/** factory: a new NativeAdsRepoImpl on each lookup. */
fun a(scope: Scope, params: ParametersHolder): NativeAdsRepoImpl = NativeAdsRepoImpl()

/** viewModel: BasicViewModel. */
fun b(scope: Scope, params: ParametersHolder): BasicViewModel = BasicViewModel()

/** viewModel: AdsRepoViewModel with its own repo. */
fun d(scope: Scope, params: ParametersHolder): AdsRepoViewModel = AdsRepoViewModel(scope.get<NativeAdsRepoImpl>())

/** viewModel: AdsInteractor with its own repo. */
fun e(scope: Scope, params: ParametersHolder): AdsInteractor = AdsInteractor(scope.get<NativeAdsRepoImpl>())

/** viewModel: FittingState with its own repo. */
fun f(scope: Scope, params: ParametersHolder): FittingState = FittingState(scope.get<NativeAdsRepoImpl>())

/** Declares the definitions above into [module] (app.analytics3.ActionHandler kind 27). */
fun c(module: Module) {
    module.factory { a(this, it) } bind NativeAdsRepo::class
    module.viewModel { b(this, it) }
    module.viewModel { d(this, it) }
    module.viewModel { e(this, it) }
    module.viewModel { f(this, it) }
}
