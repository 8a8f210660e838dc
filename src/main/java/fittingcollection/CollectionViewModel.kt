package fittingcollection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import model.StyleItem
import repository.StyleRepository

/** The fitting collection screen: the garments to browse, null while none are loaded. */
class CollectionViewModel(styleRepository: StyleRepository) : ViewModel() {
    val styles: StateFlow<List<StyleItem>?> =
        styleRepository.getStyles().stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
