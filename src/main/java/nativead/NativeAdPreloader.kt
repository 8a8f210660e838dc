package nativead

import ads.manager.PreloadCache
import android.content.Context
import app.ads7.CacheUpdater
import preload.PreloadRequest

/**
 * The preloads of the shortcut screens' native ads, by key, into the app's preload cache
 * (AdsManagerHolder.instance.preloader).
 */
class NativeAdPreloader(private val cache: PreloadCache) {
    /** An ad is loaded and waiting under the key. */
    fun isPreloaded(key: String): Boolean = cache.isPreloaded(key)

    /** Starts loading the slot's ad units under the key, if the slot is on. */
    fun preload(key: String, context: Context, config: BaseAdConfig) {
        if (!config.enable) return
        CacheUpdater.preload(cache, context, PreloadRequest(config.adUnitId, config.adRes, key, config.enable))
    }
}

val PreloadCache.preloader: NativeAdPreloader get() = NativeAdPreloader(this)
