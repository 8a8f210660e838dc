package app.expand

import app.di.ServiceLocator

/** The expand module's entry: initialized once the App has set the module's facade (ServiceLocator). */
object VslModuleExpandEntry {
    val isInitialized: Boolean get() = ServiceLocator.adsConfig != null
}
