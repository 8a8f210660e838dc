package allfeature

import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow

/** The result handed to the feature screen: its path and, when decoded, its bitmap. */
object ResultCache {
    val current = MutableStateFlow<Pair<String, Bitmap?>>("" to null)

    fun put(value: Pair<String, Bitmap?>) {
        current.value = value
    }
}
