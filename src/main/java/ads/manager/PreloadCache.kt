package ads.manager

import ads.load.LoadResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The native ads preloaded by key: for each key the running or last load (entries) and the queue
 * of loaded ads not yet shown. A screen takes its ad out of the queue (poll) when it shows it.
 */
class PreloadCache {
    val entries = ConcurrentHashMap<String, PreloadEntry>()
    private val queues = ConcurrentHashMap<String, CopyOnWriteArrayList<PreloadedAd>>()

    // The names the callers read the same maps by.
    val inFlight: Map<String, PreloadEntry> get() = entries
    val cache: Map<String, PreloadEntry> get() = entries
    val preloaders: Map<String, PreloadEntry> get() = entries

    fun getEntry(key: String): PreloadEntry? = entries[key]
    fun getCacheEntry(key: String): PreloadEntry? = entries[key]

    /** The loaded ads waiting under the key, oldest first. */
    fun getQueue(key: String): List<PreloadedAd> = queues[key]?.toList() ?: emptyList()
    fun loaded(key: String): List<PreloadedAd> = getQueue(key)
    fun getPreloadedAds(key: String): List<PreloadedAd> = getQueue(key)
    fun getCachedAds(key: String): List<PreloadedAd> = getQueue(key)

    /** The oldest loaded ad under the key, left in the queue. */
    fun getLoadedAd(key: String): PreloadedAd? = queues[key]?.firstOrNull()
    fun getPreloaded(key: String): PreloadedAd? = getLoadedAd(key)
    fun get(key: String): PreloadedAd? = getLoadedAd(key)
    fun getLoadResult(key: String): LoadResult? = getLoadedAd(key)

    /** Takes the oldest loaded ad out of the queue, or null when none waits. */
    fun poll(key: String): PreloadedAd? = queues[key]?.let { queue -> queue.firstOrNull()?.also { queue.remove(it) } }

    /** An ad is loaded and waiting under the key. */
    fun isAdReady(key: String): Boolean = getQueue(key).isNotEmpty()
    fun isPreloaded(key: String): Boolean = isAdReady(key)
    fun isLoaded(key: String): Boolean = isAdReady(key)

    /** A load for the key is running. */
    fun hasPendingPreload(key: String): Boolean = entries[key]?.isLoading?.get() == true
    fun contains(key: String): Boolean = hasPendingPreload(key)

    /** The key has an ad waiting or a load running. */
    fun hasPreload(key: String): Boolean = isAdReady(key) || hasPendingPreload(key)

    internal fun add(key: String, ad: PreloadedAd) {
        queues.getOrPut(key) { CopyOnWriteArrayList() }.add(ad)
    }
}
