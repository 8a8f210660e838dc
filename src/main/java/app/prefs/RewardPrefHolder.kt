/*
 * Remote-config prefs holder that also creates an AppPrefs the first time prefs.value is read.
 */
package app.prefs

import app.config2.RemoteConfigPrefs
import core.AppHolder
import app.prefs2.AppPrefs

class RewardPrefHolder : RemoteConfigPrefs(AppHolder.getApp()) {

    val prefs = lazy { AppPrefs(AppHolder.getApp()) }
}
