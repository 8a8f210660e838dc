/*
 * Implements a set of zero-argument provider lambdas in one class, where the integer id fixed at
 * construction picks which object invoke builds or fetches. Some branches create a new object on
 * each call, some read app singletons or the Koin global container, and some return Unit. The id
 * is the only state, so each instance always answers with the same branch.
 */
package app.di5

import ads.AdManagerProvider
import ads.AdProvider
import ads.AdRepository
import androidx.lifecycle.SavedStateHandle as m0_2
import appaccess.AppProvider as AppHolder
import builders.DefinitionBuilder
import app.ads3.AdCallbackList
import com.elrino.shortcut.internal.ads.impl.NativeAdsRepoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.config4.FittingSdkFacade as FeatureSetup
import app.config4.IdAdsRewardConfig as PrimaryFeatureConfig
import app.config4.UiConfig as SecondaryFeatureConfig
import flags.FeatureFlags
import app.di4.LanguageRepository
import org.koin.core.context.GlobalContext
import prefs.PrefStore
import providers.DefaultProvider
import providers.ProviderLambdas
import services.AppService
import settings.SettingsState
import app.prefs2.AppPrefs
import support.SupportService
import app.config8.AppStartManager as TutorialConfigStore
import app.config8.VslTemplate4Config

/**
 * Provider lambda whose result is selected by [id].
 */
class ModuleProvider(@JvmField val id: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Any id without its own branch, including negative values and values above 28, falls
        // through to the else branch and returns the config content.
        return when (id) {
            // A fresh list of six ToolState values is built on every call; the first three are
            // created with true and the last three with false.
            0 -> listOf(
                ToolState(true, 2131231877),
                ToolState(true, 2131231878),
                ToolState(true, 2131231879),
                ToolState(false, 2131231880),
                ToolState(false, 2131231881),
                ToolState(false, 2131231882),
            )
            1 -> DefaultProvider.instance
            // Ids 2, 16 and 20 run the same repository lookup through the app component.
            2 -> AppHolder.getApp().getComponent().getRepository().get()
            // Each call makes a new main-thread scope with its own Job, so cancelling one scope
            // does not cancel scopes handed out by earlier calls.
            3 -> CoroutineScope(Dispatchers.Main.plus(Job()))
            // The cast throws ClassCastException if the stored config is not this template type;
            // ids 5 and 6 cast in the same way.
            4 -> TutorialConfigStore.instance.getConfig() as VslTemplate4Config
            5 -> FeatureSetup.config.adsRewardConfig as PrimaryFeatureConfig
            6 -> FeatureSetup.config.uiConfig as SecondaryFeatureConfig
            7 -> m0_2()
            8 -> {
                // Builds a definition with a single SupportService initializer, backed by a
                // provider lambda selected with id 4.
                val builder = DefinitionBuilder(15)
                builder.addInitializer(SupportService::class, ProviderLambdas(4))
                builder.build()
            }
            9 -> {
                val state = SettingsState()
                // The items list is replaced with an empty mutable list before the state is
                // returned.
                state.items = ArrayList()
                state
            }
            10 -> LanguageRepository
            // Koin lookup with no qualifier and no parameters; it throws if Koin has not been
            // started or the type is not registered.
            11 -> GlobalContext.get().get<AppService>(AppService::class, null, null)
            12 -> GlobalContext.get().get<PrefStore>(PrefStore::class, null, null)
            // Ids 13 to 15 and 24 to 27 produce no object and return Unit.
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> AppHolder.getApp().getComponent().getRepository().get()
            17 -> {
                // The ad context must be set before this id is invoked, otherwise the call throws.
                val context = AdManagerProvider.context
                    ?: throw IllegalStateException("AppContext not initialized. Call init() with required parameters first.")
                AdRepository(context)
            }
            18 -> AdProvider()
            19 -> FeatureFlags()
            20 -> AppHolder.getApp().getComponent().getRepository().get()
            21 -> NativeAdsRepoImpl()
            22 -> AdCallbackList()
            23 -> {
                val application = AppHolder.getApp()
                AppPrefs(application)
            }
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            // Returns the existing preferences singleton rather than constructing a new one as id
            // 23 does, and throws if it is null.
            28 -> AppPrefs.instance ?: throw IllegalStateException("SharedPref not initialized!")
            else -> FeatureSetup.config.content
        }
    }
}
