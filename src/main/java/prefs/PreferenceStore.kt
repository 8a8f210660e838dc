package prefs

/** A preference store of the given mode (0: the app's default shared preferences). */
class PreferenceStore(val mode: Int)
