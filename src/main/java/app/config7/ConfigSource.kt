package app.config7

import ads.banner.NativeAdController

/** The beautify screens' ads config: the banner controller, or null when the screen shows none. */
interface ConfigSource {
    val bannerAdController: NativeAdController?
}
