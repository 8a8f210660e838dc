package genfeature

import adconfig.AdConfig
import org.koin.java.KoinJavaComponent

/** The AI generate feature's entry to the app's services: its ad config (from Koin). */
object GenModule {
    fun adConfig(): Any = KoinJavaComponent.get(AdConfig::class.java)
}
