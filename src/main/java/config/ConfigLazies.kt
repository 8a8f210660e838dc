package config

import core.AppInstance
import permission.PermissionHelper
import prefs.AppPreferences

/** The push handler's lazy values by kind: 24 the app preferences (its "notification" switch), 25 the permission checks. */
class ConfigLazies(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        24 -> AppPreferences(AppInstance.get())
        else -> PermissionHelper()
    }
}
