package photosource

import kotlinx.parcelize.Parcelize
import pickphoto.model.PickPhotoResult

/** The photo picker is opened to pick a new source photo (the try-on screen's "change photo"). */
@Parcelize
object PickPhotoSource : PickPhotoResult
