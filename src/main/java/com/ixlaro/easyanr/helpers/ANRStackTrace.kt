/*
 * A watchdog thread that samples the main thread's stack every mTicker milliseconds and reports
 * when the same top-frame method stays on top for longer than TIME_OUT. run() tracks how long the
 * current top method has stayed on top and calls processANR once per newly blocking method.
 * processANR builds a message, sends an ANRException to the crash reporter when one was supplied,
 * logs the frames, and then acts according to appAction. The caller must start the thread, and the
 * loop only ends when the thread is interrupted.
 */
package com.ixlaro.easyanr.helpers

import app.anr.action.AppActionException
import app.anr.action.AppActionExit
import app.anr.action.AppActionRestart
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.annotation.Keep
import app.util.trace.ANRBuilder
import com.ixlaro.easyanr.ANRDetailActivity
import com.ixlaro.easyanr.models.AppAction
import crashreport.CrashlyticsWrapper
import crashtask.CoreTask
import kotlin.system.exitProcess

@Keep
class ANRStackTrace(builder: ANRBuilder) : Thread() {
    private var mContext: Context
    /**
     * Serves as both the sleep interval and the amount added to mDuration for each repeated
     * sample.
     */
    private var mTicker: Long
    private var mPreviousMethod: String = ""
    /**
     * Holds the last method reported, so a long block in one method is reported once rather than
     * on every sample.
     */
    private var mReported: String = ""
    private var mDuration: Long = 0
    private var TIME_OUT: Long = 5000
    private var mFirebaseCrashlytics: CrashlyticsWrapper? = null

    /**
     * nativePollOnce is where an idle main thread waits for messages, so time spent there is not
     * counted as blocking.
     */
    private var listMethodsExcluded: MutableList<String> = mutableListOf(
        "nativePollOnce"
    )
    private var appAction: AppAction? = null
    private var isDebugVariant: Boolean = false

    init {
        TIME_OUT = builder.timeOut
        mFirebaseCrashlytics = builder.crashlytics
        mContext = builder.context
        mTicker = 100L
        appAction = null
        isDebugVariant = false
    }

    private fun logStackTrace(TAG: String, stackTrace: Array<StackTraceElement>) {
        var stackTraceStr = ""
        for (s1 in stackTrace) {
            stackTraceStr += s1.toString() + "\n"
        }
        Log.i(TAG, stackTraceStr)
    }

    private fun throwException(TAG: String, stackTrace: Array<StackTraceElement>) {
        throw ANRException(TAG, stackTrace)
    }

    fun processANR(stackTrace: Array<StackTraceElement>) {
        // An empty stack gives a null method, so the message then reads "Method: null".
        val method = if (stackTrace.isEmpty()) null else stackTrace[0]
        var TAG = "Method: " + method?.methodName
        val durationStr = "$mDuration ms"
        TAG = TAG + " is blocking main thread for at least " + durationStr
        Log.i("AcmeDetectANR", "processANR: $TAG")
        if (mFirebaseCrashlytics != null) {
            val anrException = ANRException(TAG, stackTrace)
            // Hand the exception to the crash reporter's worker
            val core = mFirebaseCrashlytics!!.core
            core.workers.common.submit(CoreTask(core, 2, anrException))
        }
        logStackTrace("AcmeDetectANR", stackTrace)
        // For the exit action, the detail screen and process exit only happen in the debug
        // variant; otherwise only the report and the log are produced.
        if (appAction == AppActionExit) {
            if (isDebugVariant) {
                val stackTraceStr = GlobalHelper.getLog(stackTrace)


                val activityIntent = Intent(mContext, ANRDetailActivity::class.java)
                activityIntent.putExtra("STACK_TRACE_EXTRA", stackTraceStr)
                mContext.startActivity(activityIntent)
                exitProcess(0)
            }
        } else if (appAction == AppActionRestart) {
            GlobalHelper.restartApp(mContext)
        } else if (appAction == AppActionException) {
            // The exception is thrown on this watchdog thread, not the main thread, and it ends
            // the run loop.
            throwException(TAG, stackTrace)
        }
    }

    override fun run() {
        while (!this.isInterrupted) {
            val stackTrace = Looper.getMainLooper().thread
                .stackTrace
            val method = if (stackTrace.isEmpty()) null else stackTrace[0]
            val methodName = method?.methodName ?: ""
            // Only the name of the top frame is compared, so consecutive blocks in different
            // methods that share a name add up as one.
            if (methodName != mPreviousMethod) {
                mPreviousMethod = methodName
                mDuration = 0
            } else {
                mDuration += mTicker
            }
            try {
                sleep(mTicker)
            } catch (e: Exception) {
                Log.e("AcmeDetectANR", e.toString())
            }
            // Example: with mTicker 100 and TIME_OUT 5000, the first sample of a method resets
            // mDuration to 0, and after 51 more identical samples it reaches 5100 > 5000,
            // triggering a report.
            if (mDuration > TIME_OUT) {
                if (!listMethodsExcluded.contains(methodName)) {
                    // mReported only changes when a report is made, so the same method can be
                    // reported again only after a different method has been reported in between.
                    if (mReported != mPreviousMethod) {
                        mReported = mPreviousMethod
                        processANR(stackTrace)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "AcmeDetectANR"

    }
}
