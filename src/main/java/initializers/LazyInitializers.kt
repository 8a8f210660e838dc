package initializers

import photomodels.PhotoItem
import photopick.ui.PhotoPickerViewModel

/**
 * Lazy initializer bodies picked by [kind]. 16: the photo picker's sample items, one entry holding
 * the configured sample image (saved to the cache by SampleImageSaver from item 0).
 */
class LazyInitializers(private val kind: Int, private val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        16 -> listOf(PhotoItem((owner as PhotoPickerViewModel).config.uiConfig.sampleImage))
        else -> throw IllegalArgumentException("kind $kind")
    }
}
