package app.ads

import android.app.Activity
import ads5.AdRequest

/** A banner request for the AppLovin MAX loader (BannerAdRequestHandler). */
class BannerAdRequest(val activity: Activity, override val adUnitId: String) : AdRequest
