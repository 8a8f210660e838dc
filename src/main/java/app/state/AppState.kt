package app.state

/**
 * Process-wide state of the camera screen: which camera the preview shows, the path of the last
 * photo taken and the hook that hands a taken photo on (CameraActivity sets it on create).
 */
object AppState {
    /** True while the preview shows the front camera; CameraActivity opens on the front camera. */
    @JvmStatic
    var bFrontPreviewMode = true

    /** Absolute path of the last photo the camera saved. */
    @JvmStatic
    var sPathPhoto: String? = null

    /** The photo to hand on from the camera screen: the last one taken. */
    @JvmStatic
    val image: String?
        get() = sPathPhoto

    /** Called with (filter name, category) once a taken photo is saved to sPathPhoto. */
    @JvmStatic
    var onOpenWhenTakePhoto: (Any, Any) -> Unit = { _, _ -> }
}
