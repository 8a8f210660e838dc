package executors

/** The app's executors, set up once: init() is called by each StylePrefHolder and does its work only the first time. */
object AppExecutors {
    @Volatile
    var initialized = false
        private set

    fun init() {
        initialized = true
    }
}
