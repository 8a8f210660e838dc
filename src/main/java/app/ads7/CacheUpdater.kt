package app.ads7

import ads.load.LoadFailure
import ads.manager.PreloadCache
import ads.manager.PreloadEntry
import ads.manager.PreloadedAd
import android.content.Context
import app.ads6.AdErrorWrapper
import app.billing.BillingManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import preload.PreloadRequest

/**
 * Starts the native ad loads of the preload cache. A load is started for a key only when no load
 * for it is running and no loaded ad waits under it, so a second preload of a key does not load
 * again; users who bought premium get no ad loads. The ad unit ids of a request are tried in
 * order until one loads.
 */
object CacheUpdater {

    fun load(cache: PreloadCache, context: Context, request: PreloadRequest) {
        val adUnit = request.adUnitId ?: return
        start(cache, context, request.preloadKey, adUnit.ids())
    }

    fun preload(cache: PreloadCache, context: Context, request: PreloadRequest) = load(cache, context, request)

    fun update(cache: PreloadCache, context: Context, key: String, adUnitId: String) =
        start(cache, context, key, listOf(adUnitId))

    /** Hands the consent result on to the first-open flow that asked for it (AdsConsentManager). */
    fun update(owner: (Boolean) -> Unit, consent: Boolean) = owner(consent)

    fun preloadNative(cache: PreloadCache, context: Context, key: String, adUnitId: String) =
        update(cache, context, key, adUnitId)

    /** The entry of the load started, or null when none was started. */
    fun start(cache: PreloadCache, context: Context, key: String, adUnitIds: List<String>): PreloadEntry? {
        if (BillingManager.getInstance().isPurchased) return null
        if (cache.hasPreload(key)) return null
        val entry = PreloadEntry(key)
        entry.isLoading.set(true)
        cache.entries[key] = entry
        loadNext(cache, context.applicationContext ?: context, entry, adUnitIds, 0)
        return entry
    }

    private fun loadNext(cache: PreloadCache, context: Context, entry: PreloadEntry, ids: List<String>, index: Int) {
        val adUnitId = ids.getOrNull(index)
        if (adUnitId == null) {
            entry.isLoading.set(false)
            entry.value.value = LoadFailure(AdErrorWrapper("No ad unit loaded for ${entry.key}"), "no fill")
            return
        }
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                cache.add(entry.key, PreloadedAd(adUnitId, nativeAd, System.currentTimeMillis()))
                entry.isLoading.set(false)
                entry.value.value = cache.getLoadedAd(entry.key)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (index + 1 < ids.size) {
                        loadNext(cache, context, entry, ids, index + 1)
                    } else {
                        entry.isLoading.set(false)
                        entry.value.value = LoadFailure(AdErrorWrapper(error), error.message)
                    }
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}

/** The ad unit ids in the order they are tried. */
fun AdUnitId2.ids(): List<String> = when (this) {
    is AdUnitId -> listOf(id)
    is DoubleAdUnitId -> listOf(first, second)
    is TripleAdUnitId -> listOf(first, second, third)
}
