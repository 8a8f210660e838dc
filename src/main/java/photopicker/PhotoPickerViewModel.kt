package photopicker

/** The picker's view model is the app's photopick.ui.PhotoPickerViewModel (MediaStore folders); the picker screens name it here. */
typealias PhotoPickerViewModel = photopick.ui.PhotoPickerViewModel
