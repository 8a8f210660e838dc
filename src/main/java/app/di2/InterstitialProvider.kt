package app.di2

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.config.FeatureConfigDelegate
import app.di.ViewModelFactory
import app.restore.RestoreModule
import com.elrino.aigenerate.AiServiceConfig

/**
 * The restore module's entry: its config, its dependencies (lazyModule) and the factory that
 * builds RestoreViewModel (app.di.ViewModelFactory's restore branch). Only the members the built
 * code calls.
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

        /** The restore screen's view model factory: app.di.ViewModelFactory's restore branch. */
        val factoryHolder: Lazy<FactoryHolder> = lazy { FactoryHolder(ViewModelFactory(1)) }

        @JvmStatic
        fun getInstance(): InterstitialProvider =
            instance ?: synchronized(this) { instance ?: InterstitialProvider(FeatureConfigDelegate()).also { instance = it } }
    }
}
