/*
 * Builds small untyped lambdas keyed by an integer tag, so one function serves as view-model
 * factory, ad callback handler, navigation helper and dependency-injection setup. Each returned
 * lambda casts its single argument to the type its branch expects, and a wrong type throws
 * ClassCastException. The branch results differ: a view model, Unit, a nullable value or the
 * argument itself. Branch 10 is the Koin module setup that supplies the repositories, preferences,
 * config and ad manager used elsewhere.
 */
package app.pickphoto

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.firebase.messaging.q_2
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import app.beauty2.BeautyDependencies
import app.beauty2.BeautifyImageSaver
import app.beauty2.FaceBeautyServiceImpl
import facebeauty.FaceBeautyApi
import app.settings.SettingsRepository
import settings2.BeautifyPrefs
import repository.ApiRepository
import repository.BeautifyPlusRepository
import repository.BeautifyImageSaverContract
import repository.SharedPrefRepository
import repository.BeautifyRepository
import config.ConfigProvider
import ads.AdManager
import u3.b_2
import app.ads6.AdCallback
import adresult.AdResult
import ads4.InterstitialAds
import toolbeauty.ToolBeautyModel
import r3.p_2
import r3.y_2
import Xa.g_2

/**
 * The tag is fixed when this function is called, and the `when` runs on each call to the returned
 * lambda, so a given lambda always takes the same branch.
 */
fun appInitializerLambda(tag: Int) = { p: Any? ->
    when (tag) {
        0 -> {
            // Only the type is checked here; the extras are not used to build the view model.
            p as CreationExtras
            InitializerViewModel()
        }
        // Reports a load failure to the callback, passing a q_2 built from fixed text, and returns
        // Unit.
        1 -> { p as AdCallback; p.onAdLoadFailed(q_2("No internet connected")); Unit }
        2 -> { p as AdCallback; p.onAdLoadFailed(q_2("No internet connected")); Unit }
        // Calls b with 3600 and then a with 30 on the argument.
        3 -> { p as g_2; p.b(3600L); p.a(30L); Unit }
        4 -> {
            val extras = p as CreationExtras
            // Creates a SavedStateHandle from the creation extras and hands it to the b_2
            // constructor.
            b_2(extras.createSavedStateHandle())
        }
        5 -> {
            val navigationEvent = p as p_2
            // Yields c only when c.f.a equals b.a; it yields null if c is null or the values
            // differ.
            navigationEvent.c?.takeIf { it.f.a == navigationEvent.b.a }
        }
        6 -> {
            val navigationEvent = p as p_2
            navigationEvent.c?.takeIf { it.f.a == navigationEvent.b.a }
        }
        7 -> { val navOptionsBuilder = p as y_2; navOptionsBuilder.c = true; Unit }
        8 -> {
            val navigationEvent = p as p_2
            navigationEvent.b.a
        }
        9 -> p
        10 -> {
            val module = p as Module
            // singleOf keeps one instance per Koin container and factoryOf makes a new one on each
            // request; bind also lets the definition resolve under the given interface.
            // Constructor parameters are fetched from Koin, so their types must be registered.
            module.singleOf(::SettingsRepository) bind BeautifyPlusRepository::class
            module.singleOf(::BeautifyPrefs) bind SharedPrefRepository::class
            module.singleOf(::ConfigProvider) bind ConfigProvider::class
            module.singleOf(::AdManager)
            module.factoryOf(::FaceBeautyApi) bind ApiRepository::class
            module.factoryOf(::FaceBeautyServiceImpl) bind BeautifyRepository::class
            // These two have no bind, so they resolve only by their own class.
            module.factoryOf(::FaceBeautyRepository)
            module.factoryOf(::BeautyDependencies)
            module.factoryOf(::BeautifyImageSaver) bind BeautifyImageSaverContract::class
            Unit
        }
        11 -> { p as AdCallback; p.onAdCompleted(); Unit }
        // Stores the result, which may be null, and then clears the shared loading flag.
        12 -> { InterstitialAds.interstitialAdResult = p as AdResult?; InterstitialAds.loading = false; Unit }
        13 -> { p as AdCallback; p.onAdLoadFailed(q_2("No internet connected")); Unit }
        14 -> { p as AdCallback; p.onAdLoadFailed(q_2("No internet connected")); Unit }
        else -> { p as ToolBeautyModel; Unit }
    }
}
