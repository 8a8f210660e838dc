package utils

import android.content.Context
import android.net.ConnectivityManager
import settings.SettingsProvider

/** Whether the device has a connected network (a failed lookup counts as not connected). */
object NetworkState {
    @JvmStatic
    fun isConnected(): Boolean = runCatching {
        val cm = SettingsProvider.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.activeNetworkInfo?.isConnected
    }.getOrNull() == true
}
