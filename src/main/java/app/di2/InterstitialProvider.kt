package app.di2

import android.content.Context
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.FeatureConfigDelegate
import app.restore.RestoreModule
import com.elrino.aigenerate.AiServiceConfig
import restore.RestoreViewModel

/**
 * The restore module's entry: its config, its dependencies (lazyModule) and the factory that
 * builds RestoreViewModel (as app/di/ViewModelFactory.kt index 1 does; that file stays out of the
 * build for the other features' missing view models). Only the members the built code calls.
 */
class InterstitialProvider private constructor(val config: Any) {
    class FactoryHolder(val factory: ViewModelProvider.Factory)

    companion object {
        @Volatile
        private var instance: InterstitialProvider? = null

        /** The application context, taken from the AI service settings unless set. */
        var appContext: Context? = null
            get() = field ?: AiServiceConfig.application

        var uiConfig: FeatureConfigDelegate? = FeatureConfigDelegate()
        var actionConfig: FeatureConfigDelegate? = FeatureConfigDelegate()

        /** The feature config whose reward slot rewardad.RewardAdManager and its callbacks fill. */
        @JvmStatic
        fun get(): FeatureConfigDelegate = actionConfig!!

        /** The module of the running application, built on first use (again for a new application). */
        val lazyModule: Lazy<RestoreModule> = object : Lazy<RestoreModule> {
            @Volatile
            private var module: RestoreModule? = null

            override val value: RestoreModule
                get() = synchronized(this) {
                    val context = appContext!!.applicationContext
                    module?.takeIf { it.context === context } ?: RestoreModule(context).also { module = it }
                }

            override fun isInitialized(): Boolean = module != null
        }

        val factoryHolder: Lazy<FactoryHolder> = lazy {
            FactoryHolder(object : AbstractSavedStateViewModelFactory() {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                    if (!modelClass.isAssignableFrom(RestoreViewModel::class.java)) {
                        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                    }
                    val module = lazyModule.value
                    return RestoreViewModel(
                        enhanceService = module.lazyRepository.value,
                        savedStateHandle = handle,
                        userDefaultPreferences = module.lazyPreferences.value,
                        splashSettings = uiConfig,
                        splashUiConfig = actionConfig,
                        aiServiceRepository = module.lazyGate.value
                    ) as T
                }
            })
        }

        @JvmStatic
        fun getInstance(): InterstitialProvider =
            instance ?: synchronized(this) { instance ?: InterstitialProvider(FeatureConfigDelegate()).also { instance = it } }
    }
}
