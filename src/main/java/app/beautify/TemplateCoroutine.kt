package app.beautify

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.widget.Toast
import com.elrino.aisupercam.R
import com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The template screen's coroutines, picked by [kind]:
 * - 1 (viewModel, activity): after a generation, asks for the reward ad again when no free
 *   generation is left (as the screen does when it opens).
 * - 3 (activity, context): the screen's effect. A clicked style becomes the current one and is
 *   generated (ReloadState: the screen applies it, or offers the reward ad when no free generation
 *   is left); the picked photo and the result are decoded into the view model's image states that
 *   the screen shows; a saved image path is copied into the gallery with a toast.
 */
class TemplateCoroutine(
    val first: Any?,
    val second: Any?,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val viewModel = first as BeautifyTemplateViewModel
                val activity = second as Activity
                if (!viewModel.canGenerateTemplate()) {
                    viewModel.rewardAdUtils.preloadRewardAd(WeakReference(activity))
                }
            }
            else -> {
                val activity = first as BeautifyTemplateActivity
                val context = second as Context
                val viewModel = activity.viewModel
                scope.launch {
                    viewModel.recentDaysState.collect { style ->
                        viewModel.updateStyle(style)
                        viewModel.updateScreenState(ReloadState)
                    }
                }
                scope.launch {
                    viewModel.uiState.map { it.imageOrigin }.distinctUntilChanged().collect { path ->
                        viewModel._imageState.value = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) }
                    }
                }
                scope.launch {
                    viewModel.uiState.map { it.imageAfterGen }.distinctUntilChanged().collect { path ->
                        viewModel._progressState.value =
                            if (path.isEmpty()) null else withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) }
                    }
                }
                scope.launch {
                    viewModel.previousDaysState.collect { path ->
                        val saved = withContext(Dispatchers.IO) { saveToGallery(context, path) }
                        val message = if (saved) R.string.saved_successfully else R.string.save_failed
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /** Copies the image at [path] into the shared Pictures collection; false when it fails. */
    private fun saveToGallery(context: Context, path: String): Boolean = runCatching {
        val file = File(path)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "beauty_template_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
        true
    }.getOrDefault(false)
}
