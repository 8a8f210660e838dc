package aiservice

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder as ConfigSettingsBuilder

/**
 * Remote config settings: 30 s fetch timeout and a one-hour minimum fetch interval.
 */
val RemoteConfigSettingsBlock: ConfigSettingsBuilder.() -> Unit = {
    fetchTimeoutInSeconds = 30L
    minimumFetchIntervalInSeconds = 3_600L
}
