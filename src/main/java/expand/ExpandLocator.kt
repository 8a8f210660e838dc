package expand

import app.di.AppModule
import app.di.ServiceLocator
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di2.InterstitialProvider
import appinfo.AppInfo
import melrerio.ExpandPreferences

/* The names the expand screen's code reads app.di.ServiceLocator by. */

internal val ServiceLocator.appModule: AppModule get() = getAppModule()

/** The expand preferences (generation and failure counts) the AppModule holds. */
internal val AppModule.actionConfig: ExpandPreferences get() = getActionConfig()

/** The host app info (the Koin AppInfo); the expand callers only make sure it is there. */
internal fun ServiceLocator.moduleApi(): AppInfo = getGlobalDependency()

/** Builds ExpandViewModel from the AppModule's expand service and preferences (as app.di.ViewModelFactory branch 0). */
private class ExpandViewModelFactory : AbstractSavedStateViewModelFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val appModule = ServiceLocator.getAppModule()
        return ExpandViewModel(appModule.expandRepository.value, appModule.getActionConfig(), handle) as T
    }
}

private val expandFactoryHolder by lazy { InterstitialProvider.FactoryHolder(ExpandViewModelFactory()) }

/** The factory of the activity-scoped ExpandViewModel. */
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
