package app.settings

import android.app.Activity
import app.activity.result.ResultLauncher

/**
 * What the permission dialog needs to open the app's settings page: the screen it is shown on,
 * the launcher that starts the settings page for a result, and what runs once it is opened.
 */
class SettingsLauncher(
    val activity: Activity,
    val launcher: ResultLauncher<*>,
    val onSettingsOpened: () -> Any?,
)
