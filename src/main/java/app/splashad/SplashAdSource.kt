package app.splashad

import app.ads7.AdUnitId2

/** The splash ad that remote config picks, with the ad units to load it from. */
sealed class SplashAdSource {
    object None : SplashAdSource()

    class Interstitial(val config: AdUnitId2) : SplashAdSource()

    class Native(val config: AdUnitId2) : SplashAdSource()
}
