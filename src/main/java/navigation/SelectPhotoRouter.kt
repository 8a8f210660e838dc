package navigation

import android.app.Activity

/** Takes the photo the user picked on the select-photo screen (app/beautify/wiring/SelectPhotoHandler). */
interface SelectPhotoRouter {
    fun onImageSelected(activity: Activity, image: String)
}
