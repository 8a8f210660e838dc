/*
 * Reports the failure count stored in AppPrefs as the provider's failed-times value.
 */
package app.reward

import app.adconfig.FailedTimesProvider
import app.prefs2.AppPrefs

class SharedPrefIntReader (val sharedPref : AppPrefs) : FailedTimesProvider {
    override fun failedTimes(): Int {
        return sharedPref.failedTimes
    }
}
