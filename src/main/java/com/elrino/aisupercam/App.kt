package com.elrino.aisupercam

import android.app.Application

/**
 * The Application named in the manifest; the preference and config classes take it as their
 * context.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
