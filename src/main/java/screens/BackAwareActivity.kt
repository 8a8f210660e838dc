package screens

/** A screen that handles back itself (BackPressedAction kind 3). */
interface BackAwareActivity {
    fun handleBack()
}
