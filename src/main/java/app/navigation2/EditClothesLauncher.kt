package app.navigation2

import android.app.Application

/**
 * Holds the Application for the hair/outfit classes that have no Context of their own
 * (StyleListLoader opens raw/styles_gen through it, the adapters read colours). Set once at start.
 */
object EditClothesLauncher {
    lateinit var application: Application
}
