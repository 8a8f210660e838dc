package com.ixlaro.easyanr.helpers

import android.content.Context
import android.content.Intent
import kotlin.system.exitProcess

/** Helpers of the ANR watchdog: the text of a stack trace, and restarting the app. */
object GlobalHelper {
    /** One frame a line, top frame first (what ANRDetailActivity shows). */
    fun getLog(stackTrace: Array<StackTraceElement>): String =
        stackTrace.joinToString(separator = "\n") { it.toString() }

    /** Starts the app's launcher screen in a fresh task, then ends this process. */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        exitProcess(0)
    }
}
