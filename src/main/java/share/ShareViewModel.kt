/*
 * Turns the image being edited into a Uri that can be shared and publishes it. On creation it
 * takes the current image path, or the original one when the current path is empty, and stores it
 * in the SavedStateHandle. A coroutine then resolves that path on the IO dispatcher: app-owned
 * paths become FileProvider Uris, other paths are looked up in MediaStore, and a file Uri is used
 * when that lookup fails. A resolved Uri replaces imageShare in the state flow and sets
 * shareEvent. Until then, or when the path or file is missing, imageShare stays Uri.EMPTY and
 * shareEvent stays null.
 */
package share

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.ImageStore
import com.zallalio.beauty_full.R
import common.CommonConfig
import app.config.FeatureConfigDelegate
import events.SingleUiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaStoreHelper
import org.koin.core.context.GlobalContext
import prefs.PrefStore
import sharing.ShareType
import java.io.File

class ShareViewModel(
    commonConfig: CommonConfig,
    val savedStateHandle: SavedStateHandle,
    private val mediaStoreHelper: MediaStoreHelper,
    torveTixConfig: FeatureConfigDelegate,
    pref: PrefStore
) : ViewModel() {
    /**
     * Stays null until the init coroutine resolves a Uri, so readers must handle null.
     */
    var shareEvent: SingleUiEvent<Uri>? = null
    /**
     * Starts with Uri.EMPTY as the image and the banner enabled.
     */
    private val _uiState = MutableStateFlow(
        ShareModel(
            R.drawable.ic_back2, R.drawable.ic_home2, R.drawable.ic_share_new,
            Uri.EMPTY, R.string.label_share_image, R.string.label_share_des,
            R.string.label_share, true
        )
    )
    val uiStateFlow = _uiState.asStateFlow()

    init {
        // Store the current image path, or the original image path when the current one is empty
        val imagePathFromCurrentImage = ImageStore.getCurrentImage().first
        val imagePath = if (imagePathFromCurrentImage.isEmpty()) {
            ImageStore.getOriginalImage().first
        } else {
            imagePathFromCurrentImage
        }
        // The IO block reads the path back from the handle rather than from the local value.
        savedStateHandle["key_image_path"] = imagePath

        viewModelScope.launch {
            val convertedUri = withContext(Dispatchers.IO) {
                // A missing key or a missing file yields null, which leaves the state unchanged.
                val sourcePath = savedStateHandle.get<String>("key_image_path") ?: return@withContext null
                val file = File(sourcePath)
                if (!file.exists()) return@withContext null
                // A plain substring test: any path containing the package name, such as one under
                // the app's files directory, goes through FileProvider.
                if (sourcePath.contains(mediaStoreHelper.context.packageName)) {
                    FileProvider.getUriForFile(
                        mediaStoreHelper.context,
                        GlobalContext.get().get<FeatureConfigDelegate>().commonConfig.getFileProviderAuthority(),
                        file
                    )
                } else {
                    // Try MediaStore lookup, fallback to file:// URI
                    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                    // Matches rows whose DATA column equals the path exactly.
                    val selection = "${MediaStore.Images.Media.DATA} = ?"
                    val selectionArgs = arrayOf(sourcePath)

                    mediaStoreHelper.resolver.query(collection, projection, selection, selectionArgs, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                            val imageId = cursor.getLong(idIndex)
                            ContentUris.withAppendedId(collection, imageId)
                        } else {
                            null
                        }
                    } ?: run {
                        Uri.fromFile(File(sourcePath))
                    }
                }
            }
            // Only a non-null result updates the state and sets the event.
            convertedUri?.let { uri ->
                _uiState.update { it.copy(imageShare = uri) }
                val shareType = ShareType.Default
                shareEvent = SingleUiEvent(uri)
            }
        }
    }
}
