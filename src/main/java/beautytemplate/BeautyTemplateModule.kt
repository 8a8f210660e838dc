package beautytemplate

import adconfig.AdConfig
import org.koin.java.KoinJavaComponent

/** The beauty template feature's entry to the app's services: its ad config (from Koin). */
object BeautyTemplateModule {
    fun adConfig(): Any = KoinJavaComponent.get(AdConfig::class.java)
}
