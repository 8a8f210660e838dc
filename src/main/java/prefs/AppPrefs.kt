package prefs

/** In-memory app flags: [reportPending] is set while a report e-mail is being written in another app. */
class AppPrefs private constructor() {
    var reportPending = false

    companion object {
        private val instance = AppPrefs()

        @JvmStatic
        fun getInstance(): AppPrefs = instance
    }
}
