package pickermodel

/** How many photos the picker lets the user choose. */
sealed class SelectionMode

object SingleSelection : SelectionMode()

data class MultipleSelection(val maxCount: Int) : SelectionMode()
