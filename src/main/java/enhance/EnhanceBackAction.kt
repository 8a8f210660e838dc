package enhance

/** Back on the enhance screen (EnhanceEditViewModel.onAction). */
object EnhanceBackAction
