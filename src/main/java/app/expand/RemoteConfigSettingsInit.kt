/*
 * Sets Remote Config fetches to time out after 30 seconds and to reuse fetched values for up to an
 * hour.
 */
package app.expand

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsInit : (FirebaseRemoteConfigSettings.Builder) -> Unit {
  override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
    builder.apply {
      fetchTimeoutInSeconds = 30L
      minimumFetchIntervalInSeconds = 3600
    }
  }
}
