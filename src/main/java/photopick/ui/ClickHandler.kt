package photopick.ui

/** Taps on the gallery grid's camera and video tiles. */
interface ClickHandler {
    fun openCamera()

    fun onSelectVideo()
}
