package com.elrino.aigenerate.utils

/** Device clock reads of the AI client. */
object SystemUtil {
    fun getCurrentTime(): Long = System.currentTimeMillis()
}
