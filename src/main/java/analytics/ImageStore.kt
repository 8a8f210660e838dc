/*
 * Keeps the current and original image paths in shared preferences and mirrors each one as a
 * path-bitmap pair in its own lazily created state flow. Preferences come from the SwitchAction 13
 * initializer. Each flow's first value is read back from preferences by SwitchAction 14 or 15 with
 * a null bitmap, so the first read of a flow touches preferences first.
 */
package analytics

import android.content.SharedPreferences
import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object ImageStore {

    @Suppress("UNCHECKED_CAST")
    private val sharedPrefs: Lazy<SharedPreferences> =
        lazy(SwitchAction(13)) as Lazy<SharedPreferences>

    @Suppress("UNCHECKED_CAST")
    val currentImageFlow: Lazy<MutableStateFlow<Pair<String, Bitmap?>>> =
        lazy(SwitchAction(14)) as Lazy<MutableStateFlow<Pair<String, Bitmap?>>>

    @Suppress("UNCHECKED_CAST")
    val originalImageFlow: Lazy<MutableStateFlow<Pair<String, Bitmap?>>> =
        lazy(SwitchAction(15)) as Lazy<MutableStateFlow<Pair<String, Bitmap?>>>

    // Getter for currentImage
    fun getCurrentImage(): Pair<String, Bitmap?> {
        // A missing key yields an empty path, never null.
        val imagePath = sharedPrefs.value.getString("current_image", "") ?: ""
        return imagePath to null
    }

    // Getter for originalImage
    fun getOriginalImage(): Pair<String, Bitmap?> {
        val imagePath = sharedPrefs.value.getString("original_image", "") ?: ""
        return imagePath to null
    }

    // Setter for currentImage
    fun setCurrentImage(value: Pair<String, Bitmap?>) {
        val editor = sharedPrefs.value.edit()
        // Update currentImageFlow
        currentImageFlow.value.update { old ->
            val newId = value.first
            // A null bitmap keeps the held one only when the path is unchanged. Old ("a", bmp)
            // plus ("a", null) gives ("a", bmp), while ("b", null) gives ("b", null).
            val newPref = if (value.first == old.first) {
                value.second ?: old.second
            } else {
                value.second
            }
            newId to newPref
        }
        // Save to SharedPreferences
        editor.putString("current_image", value.first)
        // Only the path is persisted, and apply writes it asynchronously after the flow already
        // shows the new value.
        editor.apply()
    }

    /** The name the enhance result navigation stores the shown image by. */
    fun setImagePaths(pair: Pair<String, Bitmap?>) = setCurrentImage(pair)

    // Setter for originalImage
    fun setOriginalImage(value: Pair<String, Bitmap?>) {
        val editor = sharedPrefs.value.edit()
        // Update originalImageFlow
        originalImageFlow.value.update { old ->
            val newId = value.first
            // Follows the same merge rule as the current image.
            val newPref = if (value.first == old.first) {
                value.second ?: old.second
            } else {
                value.second
            }
            newId to newPref
        }
        // Save to SharedPreferences
        editor.putString("original_image", value.first)
        editor.apply()
    }
}
