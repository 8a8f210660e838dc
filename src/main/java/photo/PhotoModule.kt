package photo

import photoads.PhotoAdLoader

/**
 * The photo picker's link to the host app: the host sets [loader], which opens its next screen for
 * a picked photo.
 */
object PhotoModule {
    @JvmStatic
    var loader: PhotoAdLoader? = null

    fun adLoader(): Any = loader ?: throw IllegalStateException("PhotoModule.loader is not set: the app sets it before opening the photo picker")
}
