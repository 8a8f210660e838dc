package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote config values (Firebase Remote Config). */
object RemoteConfigs {
    val reader: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()
}
