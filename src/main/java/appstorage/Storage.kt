package appstorage

import app.prefs2.AppPrefs

/** The app's storage over its preferences (ProviderFactory code 26). */
class Storage(val prefs: AppPrefs)
