package placement

import ads.manager.AdsManagerHolder

// The onboarding pages pick the floor of a full-screen native by which preload key is in play.

/** A load for this preload key is running. */
fun String.ad2FloorPlacement(): Boolean = AdsManagerHolder.getInstance().hasPendingPreload(this)

/** An ad is already preloaded under this key. */
fun String.adAutoPrice(): Boolean = AdsManagerHolder.getInstance().isPreloaded(this)
