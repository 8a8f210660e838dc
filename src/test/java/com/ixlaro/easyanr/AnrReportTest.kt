/*
 * Checks the ANR watchdog's two outputs: the detail screen and the crash reporter. The first test
 * formats two frames with GlobalHelper.getLog, passes the text as STACK_TRACE_EXTRA and expects
 * ANRDetailActivity to show it unchanged. The second starts an ANRStackTrace thread with a 300 ms
 * time out while the test thread, which is the main looper's, sleeps, then waits on the reporter's
 * worker before reading its non-fatals.
 */
package com.ixlaro.easyanr

import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.util.trace.ANRBuilder
import com.elrino.aisupercam.R
import com.ixlaro.easyanr.helpers.ANRException
import com.ixlaro.easyanr.helpers.ANRStackTrace
import com.ixlaro.easyanr.helpers.GlobalHelper
import crashreport.CrashlyticsWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnrReportTest {

    @Test
    fun theReportScreenShowsTheStackTraceItWasOpenedWith() {
        val frames = arrayOf(
            StackTraceElement("app.Main", "blockingCall", "Main.kt", 12),
            StackTraceElement("app.Main", "onCreate", "Main.kt", 5),
        )
        val trace = GlobalHelper.getLog(frames)
        val intent = Intent(RuntimeEnvironment.getApplication(), ANRDetailActivity::class.java)
            .putExtra("STACK_TRACE_EXTRA", trace)
        Robolectric.buildActivity(ANRDetailActivity::class.java, intent).setup().use { controller ->
            val shown = controller.get().findViewById<TextView>(R.id.anr_stack_trace_tv).text.toString()
            // one frame a line, the blocking frame first
            assertEquals("app.Main.blockingCall(Main.kt:12)\napp.Main.onCreate(Main.kt:5)", shown)
        }
    }

    @Test
    fun aMainThreadBlockedLongerThanTheTimeOutIsReportedOnceToTheCrashReporter() {
        val crashlytics = CrashlyticsWrapper()
        val builder = ANRBuilder(RuntimeEnvironment.getApplication()).apply {
            timeOut = 300
            this.crashlytics = crashlytics
        }
        // A daemon watchdog cannot keep the test JVM running if it fails to stop.
        val watchdog = ANRStackTrace(builder).apply { isDaemon = true }
        watchdog.start()
        try {
            // The test thread is the main looper's thread here: keep it in one method well past
            // the time out.
            Thread.sleep(1500)
        } finally {
            // In finally so the watchdog stops even when the sleep is interrupted.
            watchdog.interrupt()
        }
        // Waits, up to five seconds, for an empty task on the reporter's common worker, giving the
        // report queued there time to be recorded before nonFatals is read.
        crashlytics.core.workers.common.submit {}.get(5, TimeUnit.SECONDS)

        val reported = crashlytics.core.nonFatals
        // One report for the whole 1500 ms block, not one per check of the watchdog.
        assertEquals(1, reported.size)
        val anr = reported[0] as ANRException
        assertTrue(anr.message, anr.message!!.matches(Regex("Method: \\w+ is blocking main thread for at least \\d+ ms")))
        // The reported length must exceed the time out: "at least 600 ms" parses to 600, which is
        // over 300.
        assertTrue(anr.message!!.substringAfter("at least ").substringBefore(" ms").toLong() > 300)
        // The method named in the message is the top frame of the exception's own stack trace.
        assertEquals(anr.message!!.substringAfter("Method: ").substringBefore(" "), anr.stackTrace[0].methodName)
    }
}
