package photoads

import android.app.Activity

/** Opens what follows the photo picker for the picked photo [path] (after the picker's interstitial). */
fun interface PhotoAdLoader {
    fun load(activity: Activity, path: String)
}
