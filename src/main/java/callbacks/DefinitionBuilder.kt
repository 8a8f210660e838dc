package callbacks

import photomodels.PhotoBucketItem

/**
 * A tap on a row of the picker's folder list (app.gallery.FolderAdapter): kind 0 is the "all photos"
 * row (no folder), kind 1 a folder row; position is the row's.
 */
fun interface DefinitionBuilder {
    fun filter(kind: Int, folder: PhotoBucketItem?, position: Int)
}
