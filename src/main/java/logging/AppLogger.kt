package logging

import android.util.Log

/** Debug log of the first-open flow, under the "FirstOpenSDK" tag that the splash also writes. */
open class AppLogger {
    fun log(message: String) {
        Log.d("FirstOpenSDK", message)
    }

    companion object {
        fun log(message: String) {
            Log.d("FirstOpenSDK", message)
        }
    }
}
