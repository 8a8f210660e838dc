package vf

import enhance.EnhancePreferences

/**
 * The enhance feature's reward-ad helper: it holds the feature's preferences (daily counters and
 * reward flags) that EnhanceEditViewModel reads through pref.sharePref. ServiceModule builds it
 * from the module's EnhancePreferences.
 */
class SplashLauncher(val pref: EnhancePreferences)
