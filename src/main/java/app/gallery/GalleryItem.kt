package app.gallery

/** An entry of the gallery grid: the camera tile, the add-video tile or a photo ([Photo]). */
internal sealed class GalleryItem

internal object CameraItem : GalleryItem()

internal object VideoItem : GalleryItem()
