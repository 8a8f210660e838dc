/*
 * Holds the picker's repository and config, a state flow of photo buckets and the state of the
 * sample image. bucketsFlow is filled by PickerSuspendLambda and exposed read-only as buckets.
 * Once SampleImageSaver has set sampleSaved, resolveImagePath returns the cached sample file
 * instead of awaiting currentSource.
 */
package photopick.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import app.network.ServiceHub
import initializers.LazyInitializers
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import photomodels.PhotoBucketItem
import photomodels.ResourceImage
import photopicker.config.PhotoPickerConfig

class PhotoPickerViewModel(
    val photoPickerRepo: ServiceHub,
    val config: PhotoPickerConfig,
) : ViewModel() {

    val bucketsFlow = MutableStateFlow(emptyList<PhotoBucketItem>())

    val buckets: StateFlow<List<PhotoBucketItem>> =
        bucketsFlow.asStateFlow()

    // Pending work that produces the sample image path.
    var currentSource: Deferred<String>? = null

    /**
     * Set to true by SampleImageSaver after its write step, even when decoding produced no bitmap.
     */
    var sampleSaved = false

    val lazyItems: Lazy<Any?> = lazy(LazyInitializers(16, this))

    // Sample image file under context.cacheDir/sampleImage, named after the configured resource.
    fun getSampleFile(context: Context): File {
        val dir = File(context.cacheDir, "sampleImage")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The file name embeds the resource id, so each resource has its own cached file; resId 42
        // gives sample_image(resource_42).jpg.
        val name = when (val source = config.uiConfig.sampleImage.source) {
            is ResourceImage -> "sample_image(resource_${source.resId}).jpg"
            else -> TODO()
        }
        return File(dir, name)
    }

    /**
     * Yields null when no sample is saved and currentSource is null; otherwise it suspends until
     * the pending work finishes.
     */
    suspend fun resolveImagePath(context: Context): String? =
        if (sampleSaved) getSampleFile(context).absolutePath else currentSource?.await()
}
