package nav

/** The entries a navigator shows (androidx.navigation's NavigatorState). */
class NavigatorState(val backStack: MutableList<BackStackEntry> = ArrayList()) {
    /** Removes popUpTo and every entry above it; saveState is accepted for the caller's signature. */
    @Suppress("UNUSED_PARAMETER")
    fun pop(popUpTo: BackStackEntry, saveState: Boolean) {
        val index = backStack.indexOf(popUpTo)
        if (index >= 0) {
            while (backStack.size > index) backStack.removeAt(backStack.size - 1)
        }
    }
}
