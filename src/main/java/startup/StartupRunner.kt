package startup

/**
 * Runs the beauty module's start-up work on the "io_coroutine_app" scope once its Koin modules
 * are loaded (AppUtils.initSdkModules). The tree names no start-up task, so it has none to run.
 */
class StartupRunner {
    suspend fun run() = Unit
}
