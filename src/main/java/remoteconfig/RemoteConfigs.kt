package remoteconfig

import app.billingconfig.BillingRemoteConfig

/** The app's remote config values that its screens read (the billing keys: the subscription icon's screens). */
object RemoteConfigs {
    val reader: BillingRemoteConfig
        get() = BillingRemoteConfig
}
