package com.ixlaro.easyanr.helpers

/**
 * An ANR as an exception: the message names the blocking method and how long it blocked, and the
 * stack trace is the main thread's at that moment.
 */
class ANRException(message: String, stackTrace: Array<StackTraceElement>) : Exception(message) {
    init {
        this.stackTrace = stackTrace
    }
}
