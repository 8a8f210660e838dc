package appstate

/** App-wide state: [isLocked] is set while the app is locked against further actions. */
class AppStateHolder private constructor() {
    @Volatile
    var isLocked = false

    companion object {
        private val instance = AppStateHolder()

        @JvmStatic
        fun getInstance(): AppStateHolder = instance
    }
}
