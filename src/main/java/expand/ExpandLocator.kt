package expand

import app.di.AppModule
import app.di.ServiceLocator
import app.di.ViewModelFactory
import app.di2.InterstitialProvider
import appinfo.AppInfo
import melrerio.ExpandPreferences

/* The names the expand screen's code reads app.di.ServiceLocator by. */

internal val ServiceLocator.appModule: AppModule get() = getAppModule()

/** The expand preferences (generation and failure counts) the AppModule holds. */
internal val AppModule.actionConfig: ExpandPreferences get() = getActionConfig()

/** The host app info (the Koin AppInfo); the expand callers only make sure it is there. */
internal fun ServiceLocator.moduleApi(): AppInfo = getGlobalDependency()

private val expandFactoryHolder by lazy { InterstitialProvider.FactoryHolder(ViewModelFactory(0)) }

/** The factory of the activity-scoped ExpandViewModel: app.di.ViewModelFactory's expand branch. */
internal val ServiceLocator.viewModelFactoryHolder: InterstitialProvider.FactoryHolder
    get() = expandFactoryHolder

/** The expand screen's UI config (GenerateFailureTask reads its failure limit). */
internal val ServiceLocator.uiConfigInstance: ExpandUiConfig? get() = ExpandUiConfig.instance

internal class ExpandUiConfig private constructor() {
    val featureConfig = FeatureConfig()

    /** getSubFeatureIndex(): the failed generations allowed before the service-failure dialog shows. */
    class FeatureConfig(private val failureLimit: Int = 3) {
        fun getSubFeatureIndex(): Int = failureLimit
    }

    companion object {
        val instance = ExpandUiConfig()
    }
}
