package com.elrino.aisupercam

import android.app.Application
import settings.SettingsProvider

/**
 * The Application named in the manifest; the preference and config classes take it as their
 * context.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SettingsProvider.application = this
    }
}
