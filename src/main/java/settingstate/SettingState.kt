package settingstate

/** The settings screen's state: the item that is open, none at first. */
data class SettingState(val current: settingmodel.SettingItem? = null)
