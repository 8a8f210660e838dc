package com.zallalio.beauty_full.common.fitting.ui.photo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CompletableDeferred

/**
 * Picks the photo for the fitting feature with the system photo picker. The picked photo (null when
 * the user backs out) completes [pickedPhoto]; [returnPhoto] hands it back to the caller as
 * "path_image_origin".
 */
class VslPickPhotoActivity : ComponentActivity() {
    val pickedPhoto = CompletableDeferred<Uri?>()

    private val pickLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        pickedPhoto.complete(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            pickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    fun returnPhoto(uri: Uri?) {
        if (uri != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra("path_image_origin", uri.toString()))
        }
        finish()
    }
}
