/*
 * Wraps a photo model as a GalleryItem entry of the list.
 */
package app.gallery

internal data class Photo(val photo: photomodels.PhotoItem) : GalleryItem()
