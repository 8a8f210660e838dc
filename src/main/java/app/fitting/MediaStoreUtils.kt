package app.fitting

import android.os.Build
import android.provider.MediaStore

// Provides utility helpers for working with the device's MediaStore and image URIs.
object MediaStoreUtils {

    // Returns the URI that should be used to write images, adapting to the current API level.
    val defaultFlag = run {
        // VOLUME_EXTERNAL_PRIMARY exists from Android Q (API 29); older releases use the fixed
        // EXTERNAL_CONTENT_URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }
}
