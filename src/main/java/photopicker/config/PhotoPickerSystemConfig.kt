/*
 * Holds the picker's system settings: allowed MIME types and the add-photo, camera and camera-zoom
 * toggles, all made Parcelable through Parcelize.
 */
package photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoPickerSystemConfig(
    val packageName: String,
    val mimeTypes: Array<String>,
    val isVisibilityAddPhoto: Boolean,
    val isVisibilityCamera: Boolean,
    val enableCameraZoom: Boolean
) : Parcelable {

    // packageName is not part of equality or the hash
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class cannot be subclassed, so this check only accepts another
        // PhotoPickerSystemConfig.
        if (javaClass != other?.javaClass) return false
        other as PhotoPickerSystemConfig
        // contentEquals compares the arrays element by element; the generated data-class equality
        // would compare array references only.
        if (!mimeTypes.contentEquals(other.mimeTypes)) return false
        if (isVisibilityAddPhoto != other.isVisibilityAddPhoto) return false
        if (isVisibilityCamera != other.isVisibilityCamera) return false
        return enableCameraZoom == other.enableCameraZoom
    }

    override fun hashCode(): Int {
        // The hash follows the same fields as equals, so equal configs always hash alike.
        var result = mimeTypes.contentHashCode()
        result = 31 * result + isVisibilityAddPhoto.hashCode()
        result = 31 * result + isVisibilityCamera.hashCode()
        result = 31 * result + enableCameraZoom.hashCode()
        return result
    }
}
