package app.restore

import app.di2.InterstitialProvider

/** The restore module's entry: initialized once its module has an application context to be built from. */
object VslModuleRestoreEntry {
    val isInitialized: Boolean get() = InterstitialProvider.appContext != null
}
