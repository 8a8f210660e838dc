package com.elrino.aigenerate.utils

import android.util.Log
import com.elrino.aigenerate.AiServiceConfig

/**
 * Log of the AI service client: debug and info lines only in debug mode, errors always.
 */
object AiServiceLogger {
    fun d(tag: String, message: String) {
        if (AiServiceConfig.isDebugMode) Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        if (AiServiceConfig.isDebugMode) Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun e(tag: String, message: String, tr: Throwable) {
        Log.e(tag, message, tr)
    }
}
