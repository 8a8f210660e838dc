package photopick.ui

import photomodels.PhotoItem

/** A tap on a photo of the gallery grid, with its position in the grid; invoke() is a tap on its camera tile. */
interface PickerFactoryLambda {
    fun onFolderClicked(position: Int, photo: PhotoItem)

    /** A listener that takes only photos ignores the camera tile. */
    operator fun invoke() {}
}
