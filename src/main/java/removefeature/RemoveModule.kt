package removefeature

import adconfig.AdConfig
import org.koin.java.KoinJavaComponent

/** The remove-object feature's entry to the app's services: its ad config (from Koin). */
object RemoveModule {
    fun adConfig(): Any = KoinJavaComponent.get(AdConfig::class.java)
}
