package app.billingconfig

import app.config2.RemoteConfigPrefs
import remoteconfig.StringFlag

/** The paywall's remote config, read from the billing prefs that syncBillingConfig fills. */
object BillingRemoteConfig : RemoteConfigPrefs() {
    val prefs: BillingRemoteConfig get() = this

    fun getString(flag: StringFlag): String = flag.getRemoteString()
}
