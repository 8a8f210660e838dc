package feature

import app.banner.BannerHolder

/** A screen of the beauty template feature, with the holder of its reward ad (expand.DeferredAction kind 2). */
interface FeatureHost {
    val adController: BannerHolder
}
