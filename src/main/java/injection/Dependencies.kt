package injection

import app.prefs3.ClothesPrefs
import org.koin.java.KoinJavaComponent

/** The clothes feature's dependencies as app.ads5.AdManager reaches them. */
object Dependencies {
    val container = Container()

    class Container {
        /** The clothes feature's preferences, as the app's Koin modules provide them. */
        fun getRepository(): ClothesPrefs = KoinJavaComponent.get(ClothesPrefs::class.java)
    }
}
