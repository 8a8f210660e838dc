package ads.manager

import ads.load.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The load of one preload key. value is null while the load runs, then the result (a
 * PreloadedAd or a LoadFailure); isLoading is true from the start of the load until its result.
 */
class PreloadEntry(val key: String) {
    val isLoading = AtomicBoolean(false)
    val value = MutableStateFlow<LoadResult?>(null)

    // The names the callers read the same fields by.
    val loading: AtomicBoolean get() = isLoading
    val state: MutableStateFlow<LoadResult?> get() = value
    val source: MutableStateFlow<LoadResult?> get() = value

    /** Suspends until the load has a result and returns it. */
    suspend fun awaitLoad(): LoadResult = value.first { it != null }!!

    /** The loaded ad, or null when the load failed. */
    suspend fun awaitAd(): PreloadedAd? = awaitLoad() as? PreloadedAd

    suspend fun await(): PreloadedAd? = awaitAd()
}
