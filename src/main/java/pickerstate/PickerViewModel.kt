package pickerstate

import androidx.lifecycle.ViewModel
import pickermodel.SelectionMode

/** The picker's configuration as it was opened. */
data class PickerConfig(val selectionMode: SelectionMode)

data class PickerArgs(val config: PickerConfig)

class PickerViewModel(val args: PickerArgs) : ViewModel()
