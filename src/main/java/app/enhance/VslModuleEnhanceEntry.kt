package app.enhance

import app.modules.AppServices

/** The enhance module's entry: initialized once the App has set the module's facade (AppServices). */
object VslModuleEnhanceEntry {
    val isInitialized: Boolean get() = AppServices.adsConfig != null
}
