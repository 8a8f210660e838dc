/*
 * Builds exactly one kind of ViewModel per factory instance, chosen by switchIndex: 0 expand, 1
 * restore, 2 beautify template, 3 enhance edit, any other value erase. Each branch first checks
 * that the requested class can accept that ViewModel. It then pulls dependencies from a separate
 * holder (ServiceLocator, InterstitialProvider, RewardProvider, AppServices or AdManagerProvider),
 * so that holder must be ready before the ViewModel is first requested.
 */
package app.di

import admanager.AdManagerProvider
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.beautify.BeautifyTemplateViewModel
import app.di2.InterstitialProvider
import app.enhance.edit.EnhanceEditViewModel
import app.erase.EraseViewModel
import expand.ExpandViewModel
import app.modules.AppServices
import restore.RestoreViewModel
import reward.RewardProvider

/**
 * ViewModel Factory for creating ViewModels with dependencies
 */
class ViewModelFactory(
    private val switchIndex: Int,
) : AbstractSavedStateViewModelFactory() {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The requested modelClass does not choose the branch; it is only checked against it.
        // Because the check uses isAssignableFrom, asking for a supertype also passes. With
        // switchIndex 0, a request for ViewModel returns an ExpandViewModel, while asking a
        // switchIndex 2 factory for ExpandViewModel throws.
        return when (switchIndex) {
            0 -> {
                if (!modelClass.isAssignableFrom(ExpandViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                // The first access builds the AppModule, and reading its lazies creates the expand
                // service and app-link handler. Later ViewModels reuse those same instances.
                val appModule = ServiceLocator.getAppModule()
                val expandVM = expand.ExpandViewModel(
                    expandService = appModule.expandRepository.value,
                    userDefault = appModule.getActionConfig(),
                    removeObjectService = appModule.removeObjectRepository.value,
                    savedStateHandle = handle
                )
                expandVM as T
            }
            1 -> {
                if (!modelClass.isAssignableFrom(RestoreViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                val restoreModule = InterstitialProvider.lazyModule
                val repository = restoreModule.value.lazyRepository.value
                val preferences = restoreModule.value.lazyPreferences.value
                // Both values must already be assigned on InterstitialProvider. Otherwise creation
                // fails with IllegalStateException instead of passing null into the ViewModel.
                val uiConfig = InterstitialProvider.uiConfig
                    ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
                val actionConfig = InterstitialProvider.actionConfig
                    ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")
                RestoreViewModel(
                    enhanceService = repository,
                    savedStateHandle = handle,
                    userDefaultPreferences = preferences,
                    splashSettings = uiConfig,
                    splashUiConfig = actionConfig,
                    aiServiceRepository = restoreModule.value.lazyGate.value
                )
            }
            2 -> {
                if (!modelClass.isAssignableFrom(BeautifyTemplateViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                // A lazy always returns the same value, so one module instance supplies the
                // repository, the preferences and the banner holder.
                val templateModule = RewardProvider.lazyModule
                BeautifyTemplateViewModel(
                    beautifyTemplateRepository = templateModule.value.lazyRepository.value,
                    savedStateHandle = handle,
                    pref = templateModule.value.lazyPreferences.value,
                    actionConfig = RewardProvider.getActionConfig(),
                    dataUiRepo = RewardProvider.lazyPrefMapper.value,
                    adsConfig = RewardProvider.getRewardManager(),
                    rewardAdUtils = templateModule.value.lazyBannerHolder.value
                )
            }
            3 -> {
                if (!modelClass.isAssignableFrom(EnhanceEditViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                // The service, preferences and launcher all come from the single
                // AppServices.lazyModule value.
                val enhanceModule = AppServices.lazyModule
                EnhanceEditViewModel(
                    aiServiceRepository = enhanceModule.value.lazyEnhanceService.value,
                    savedStateHandle = handle,
                    pref = enhanceModule.value.lazyPreferences.value,
                    rewardAdUtils = enhanceModule.value.lazySplashLauncher.value
                )
            }
            else -> {
                if (!modelClass.isAssignableFrom(EraseViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                // erase() is called once, and its result supplies all three dependencies.
                val erase = AdManagerProvider.erase()
                EraseViewModel(
                    aiRepository = erase.lazyEraseService.value,
                    savedStateHandle = handle,
                    prefs = erase.getPreferences(),
                    rewardAdUtils = erase.lazyGate.value
                )
            }
        } as T
    }
}
