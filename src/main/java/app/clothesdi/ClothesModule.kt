package app.clothesdi

import app.navigation2.EditClothesLauncher
import app.prefs3.ClothesPrefs
import com.elrino.aisupercam.App

/**
 * The hair/outfit module's container as the splash's remote config sync reaches it: its repository's
 * preferences, the file the edit screen and the style list read (ClothesPrefs).
 */
object ClothesModule {
    class Repository(val prefs: ClothesPrefs)
    class Container(val repository: Repository)

    val container: Container get() = Container(Repository(ClothesPrefs(EditClothesLauncher.application as App)))
}
