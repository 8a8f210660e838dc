/*
 * Returns a lambda that yields the activity's ViewModelStore for tag 0 and its default creation
 * extras for any other tag.
 */
package app.pickphoto

import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity

fun PickPhotoActivity.pickPhotoStoreLambda(tag: Int) = {
    when (tag) {
        0 -> viewModelStore
        else -> defaultViewModelCreationExtras
    }
}
