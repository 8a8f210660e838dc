package settings

/** The settings screen's state: its list of items (app.di5.ModuleProvider id 9 starts it empty). */
class SettingsState {
    var items: List<Any>? = null
}
