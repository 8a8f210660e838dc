package sdk

import adconfig.AdConfig
import org.koin.java.KoinJavaComponent

/** The feature SDK's entry to the app's services: itself and the ad config (from Koin). */
object SdkProvider {
    fun instance(): SdkProvider = this

    fun adConfig(): Any = KoinJavaComponent.get(AdConfig::class.java)
}
