package app.systembar

import android.app.Activity

/** Paints the navigation bar with the color resource [colorRes]. */
fun setNavigationBarColor(activity: Activity, colorRes: Int) {
    activity.window.navigationBarColor = activity.getColor(colorRes)
}
