package com.facebook.applinks

import admodel.AdInterstitial

/**
 * Not the Facebook SDK: R8 moved an app static into this library package. [a] is the reward /
 * interstitial ad that the feature screens currently hold (set by the loads in app.lifecycle,
 * ads, analytics.AdLauncher and app.applinks, cleared when a load fails). Only that member.
 */
object b_2 {
    @JvmField
    var a: AdInterstitial? = null
}
