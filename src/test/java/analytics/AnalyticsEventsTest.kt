/*
 * Checks that events from GenerateResultEventLogger, AnalyticsLogger.track and
 * FirebaseAnalyticsSink reach Firebase Analytics. The events are read back from Robolectric's
 * ShadowLog under the "FirebaseAnalytics" tag as lines of the form "event <name> key=value...".
 * The log is cleared before each test, so single() sees only that test's events. SolutionTimer is
 * a shared singleton that is keyed by name.
 */
package analytics

import analytics.sink.FirebaseAnalyticsSink
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import tracking.SolutionTimer

/** The analytics layer: feature events reach the Firebase Analytics sink with their params. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {
    @Before
    fun clearLog() = ShadowLog.clear()

    /**
     * Only the message text is kept, and the matching is done on it.
     */
    private fun firebaseEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun generateResultReachesFirebaseWithItsParams() {
        // Starting the timer under this key gives the event a time_to_solution value. Only its
        // presence is asserted, not its number.
        SolutionTimer.getInstance().start("generate_result_time_to_solution")
        GenerateResultEventLogger().invoke("hair", "1.3.2", "opt", "curly", "success", "none", 1234L)

        // single() fails when zero or more than one line matches. The trailing space keeps "event
        // generate " from matching "event generate_result ".
        val event = firebaseEvents().single { it.startsWith("event generate_result ") }
        listOf("feature_name=hair", "sdk_version=1.3.2", "style=curly", "status=success", "failed_reason=none", "time_to_action=1234")
            .forEach { assertTrue("$it in $event", event.contains(it)) }
        assertTrue(event.contains("time_to_solution="))
    }

    @Test
    fun aGenerateEventGoesThroughTheSinkListToFirebase() {
        app.analytics3.AnalyticsLogger.track("feature_name" to "outpainting", "style" to "1:1")

        val event = firebaseEvents().single { it.startsWith("event generate ") }
        assertTrue(event, event.contains("feature_name=outpainting"))
        assertTrue(event, event.contains("style=1:1"))
    }

    @Test
    fun aParamWithoutValueIsSentAsItsKey() {
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        FirebaseAnalyticsSink(analytics).onEvent(AnalyticsEvent("save_photo", mapOf("option" to null, "style" to "red")))

        val event = firebaseEvents().single { it.startsWith("event save_photo ") }
        // A null value is expected to go out as its own key, so "option" becomes option=option.
        assertTrue(event, event.contains("option=option"))
        assertTrue(event, event.contains("style=red"))
    }

    @Test
    fun solutionTimeIsZeroUntilStartedThenCountsFromTheStart() {
        val timer = SolutionTimer.getInstance()
        // A key that was never started reads 0.
        assertEquals(0L, timer.elapsed("never_started_key"))
        timer.start("started_key")
        Thread.sleep(20)
        val elapsed = timer.elapsed("started_key")
        // The 20 ms sleep sets the lower bound. The upper bound of 5000 ms only guards against a
        // timer that is not counting from the start.
        assertTrue("elapsed $elapsed", elapsed in 20L..5000L)
    }
}
