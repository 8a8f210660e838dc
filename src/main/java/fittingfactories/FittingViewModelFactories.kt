/*
 * Builds the fitting screens' view-model factories with the lifecycle viewModelFactory DSL. Each
 * initializer runs only when a view model is created, and it reads FittingSdkFacade.container at
 * that moment. The edit screen has no factory of its own: it gets the try-on factory.
 */
package fittingfactories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config4.FittingSdkFacade
import app.generation.GenerationViewModel
import fitting.FittingViewModel
import fittingcollection.CollectionViewModel

/** The fitting screens' view-model factories, built from the fitting module's container. */
object FittingViewModelFactories {
    val collectionFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer { CollectionViewModel(FittingSdkFacade.container.styleRepository.value) }
    }

    /**
     * createSavedStateHandle needs creation extras that carry a saved-state owner and a view-model
     * store owner, or it throws. Use this factory only with an activity's or fragment's default
     * extras.
     */
    val fittingFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            // Reading the container once into a local makes every dependency of this view model
            // come from the same container.
            val container = FittingSdkFacade.container
            FittingViewModel(
                createSavedStateHandle(),
                container.styleRepository.value,
                container.fittingRepository.value,
                container.fileRepository.value,
                container.preferences(),
                container.adManager.value,
            )
        }
    }

    val generationFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val container = FittingSdkFacade.container
            GenerationViewModel(
                container.context.value,
                container.styleRepository.value,
                container.fileRepository.value,
                container.fittingRepository.value,
            )
        }
    }

    /** The edit screen's view model is the try-on view model. */
    val editFittingsFactory: ViewModelProvider.Factory get() = fittingFactory
}
