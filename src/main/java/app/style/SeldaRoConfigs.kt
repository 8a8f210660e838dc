package app.style

import android.app.Activity
import android.os.Build
import beauty.config.BeautifyUiConfig

/** The screen's UI config: the intent's Parcelable extra "config", or the default one. */
fun Activity.toSeldaRoConfig(): BeautifyUiConfig {
    val extra = if (Build.VERSION.SDK_INT >= 33) {
        intent?.getParcelableExtra("config", BeautifyUiConfig::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent?.getParcelableExtra("config")
    }
    return extra ?: BeautifyUiConfig()
}
