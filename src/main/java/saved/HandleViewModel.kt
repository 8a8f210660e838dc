package saved

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** A view model whose state lives in the saved-state [handle]. */
class HandleViewModel(val handle: SavedStateHandle) : ViewModel()
