package ads.preload

import ads.request.PreloadRequests as AppExecutors
import app.ads7.CacheUpdater
import ads.manager.AdsManagerHolder
import android.app.Activity

object PreloadManager {

    fun isPreloaded(preloadKey: String): Boolean {
        return AdsManagerHolder.getInstance().isPreloaded(preloadKey)
    }

    fun hasPendingPreload(preloadKey: String): Boolean {
        return AdsManagerHolder.getInstance().hasPendingPreload(preloadKey)
    }

    fun show(activity: Activity, key:String){
        val manager = AdsManagerHolder.getInstance()
        CacheUpdater.preload(
            manager,
            activity,
            AppExecutors.getConfig(key)
        )
    }
    /**
     * When neither key is enabled, nothing is preloaded.
     */
    suspend fun preloadAndShow(activity: Activity, highPriorityKey: String, lowPriorityKey: String) {
        // Case 1: only the high priority key is enabled → use it alone
        val highPriorityEnabled = AppExecutors.getConfig(highPriorityKey).isEnabled
        val lowPriorityEnabled = AppExecutors.getConfig(lowPriorityKey).isEnabled
        
        if (highPriorityEnabled && !lowPriorityEnabled) {
            show(activity, highPriorityKey)
            return
        }
        // The low key waits for the high key's preloader to finish before it is tried.
        if (highPriorityEnabled && lowPriorityEnabled) {
            show(activity, highPriorityKey)
            // Fall back to the low priority key when the high priority one yields no ad
            if (AdsManagerHolder.getInstance().preloaders[highPriorityKey]?.await() == null) {
                show(activity, lowPriorityKey)
            }
            return
        }

        // Case 2: only the low priority key is enabled → use it alone
        if (!highPriorityEnabled && lowPriorityEnabled) {
            show(activity, lowPriorityKey)
            return
        }

    }
}
