package ads

import android.content.Context

/** Holds the application context the ad repository is built with; null until set. */
object AdManagerProvider {
    var context: Context? = null
}
