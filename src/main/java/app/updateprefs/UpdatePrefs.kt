package app.updateprefs

/** The in-app update's preferences under the name the splash's remote config sync uses. */
typealias UpdatePrefs = update.UpdatePrefs
