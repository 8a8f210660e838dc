package photopick.ui

import photomodels.PhotoItem

/** A tap on a photo of the gallery grid, with its position in the grid. */
interface PickerFactoryLambda {
    fun onFolderClicked(position: Int, photo: PhotoItem)
}
