package app.navigation2

import android.app.Application
import app.prefs3.ClothesPrefs
import app.styles.StyleDeps
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aisupercam.App
import convert.ConvertExt
import mapping.StyleMapper

/**
 * Holds the Application for the hair/outfit classes that have no Context of their own
 * (StyleListLoader opens raw/styles_gen through it, the adapters read colours). Set once at start.
 */
object EditClothesLauncher {
    lateinit var application: Application

    /** The hair/outfit screen's dependencies, made on first use. */
    val container = Container()

    class Container {
        private val prefs by lazy { ClothesPrefs(application as App) }
        val styleDeps: Lazy<StyleDeps> = lazy { StyleDeps(prefs, ConvertExt(), StyleMapper()) }
        val clothesRepository: Lazy<ClothesRepository> = lazy { ServiceFactory.createInstance(ClothesRepository::class.java) }
        /** No media helper is defined in the tree; the view model takes none. */
        val mediaHelper: Lazy<Any?> = lazy { null }

        fun clothesPrefs(): ClothesPrefs = prefs
    }
}
