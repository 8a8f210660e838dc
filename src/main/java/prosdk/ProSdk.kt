package prosdk

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import prostorage.ProStorage
import tracking.TrackingConfig

/**
 * The pro SDK's state. AppUtils.initSdkModules replaces [config] on each call under [lock],
 * creates [storage] once and attaches the Remote Config instance the SDK reads.
 */
object ProSdk {
    @JvmField
    val lock = Any()
    @JvmField
    var config: TrackingConfig? = null
    @JvmField
    var storage: ProStorage? = null
    var remoteConfig: FirebaseRemoteConfig? = null

    fun attach(remoteConfig: FirebaseRemoteConfig) {
        this.remoteConfig = remoteConfig
    }
}
