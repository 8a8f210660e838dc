package settingmodel

/** One entry of the settings screen. */
data class SettingItem(val key: String, val title: String)
