/*
 * Tests the gen reward flag of EnhancePreferences, which reads true until show_432_gen_o_reward is
 * stored false in the packageName_enhance_pref file. Also checks that cancelling
 * RemoteConfigManager's isServiceReady wait before the main looper delivers the fetch leaves the
 * job cancelled, with nothing thrown when the answer arrives.
 */
package enhance

import android.content.Context
import android.os.Looper
import app.enhance.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnhancePreferencesTest {
    @Test
    fun genRewardShowsUntilTheFlagIsStoredOff() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(EnhancePreferences(context).isShowGenOReward())
        context.getSharedPreferences(context.packageName + "_enhance_pref", Context.MODE_PRIVATE)
            .edit().putBoolean("show_432_gen_o_reward", false).commit()
        assertFalse(EnhancePreferences(context).isShowGenOReward())
    }

    @Test
    fun aFetchThatEndsAfterItsWaitWasCancelledIsLeftAlone() {
        val manager = RemoteConfigManager(EnhancePreferences(RuntimeEnvironment.getApplication()))
        // Unconfined runs the coroutine at once in this thread up to its first suspension, so it
        // is already waiting when cancel is called.
        val wait = CoroutineScope(Dispatchers.Unconfined).launch { manager.isServiceReady() }
        wait.cancel()
        // the fetch's answer comes after the cancel, on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wait.isCancelled)
    }
}
