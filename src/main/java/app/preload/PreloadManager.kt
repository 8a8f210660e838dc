/*
 * Decides whether and in what order two ad preload requests are started, and reports whether a set
 * of keys has neither queued entries nor a load in progress. With both requests enabled, the
 * secondary request is loaded only after the primary entry yields a result and only if no
 * preloaded ad exists for the primary key. Both functions read the shared manager instance through
 * the provider each time they need it.
 */
package app.preload

import ads.manager.AdsManagerHolder
import ads.load.LoadResult
import app.ads7.CacheUpdater
import preload.PreloadRequest
import android.app.Activity
import flows.AdCoroutines
import flows.PreloadTarget

object PreloadManager {

    /**
     * True when no key has queued entries and no key is currently loading.
     */
    @JvmStatic
    fun areKeysUncached(vararg keys: String): Boolean {
        // An empty keys array makes both checks vacuously pass, so the function returns true.
        val provider = AdsManagerHolder.provider
        return provider.getInstance().let { holder ->
            keys.all { key ->
                holder.getQueue(key).isEmpty()
            }
        } && provider.getInstance().let { holder ->
            keys.none { key ->
                holder.entries[key]?.loading?.get() == true
            }
        }
    }

    /**
     * When neither request is enabled, nothing is loaded.
     */
    suspend fun preloadIfNeeded(activity: Activity, primary: PreloadRequest, secondary: PreloadRequest) {
        val provider = AdsManagerHolder.provider

        if (primary.enabled && !secondary.enabled) {
            CacheUpdater.load(provider.getInstance(), activity, primary)
        } else if (primary.enabled && secondary.enabled) {
            CacheUpdater.load(provider.getInstance(), activity, primary)
            // Waits for the primary entry to produce a result before deciding on the secondary one.
            val result: LoadResult? = provider.getInstance().getEntry(primary.preloadKey)?.let { entry ->
                AdCoroutines.firstMatching(PreloadTarget(entry.state)) { it != null }
            }
            // The secondary load also runs when no entry exists for the primary key, because the
            // result is then null.
            if (result == null || provider.getInstance().getPreloaded(primary.preloadKey) == null) {
                CacheUpdater.load(provider.getInstance(), activity, secondary)
            }
        } else if (!primary.enabled && secondary.enabled) {
            CacheUpdater.load(provider.getInstance(), activity, secondary)
        }
    }

}
