package nativead

import app.ads6.AdCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * The callbacks of the full-screen native ads by their key: the caller stores one before it starts
 * InterstitialNativeAdActivity, which reports the ad's events and its close to it.
 */
object InterstitialNativeAdStore {
    @JvmField
    val callbacks: MutableMap<String, AdCallback> = ConcurrentHashMap()
}
