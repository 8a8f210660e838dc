/*
 * Checks under Robolectric that ExpandPreferences reads and writes the shared-preferences file
 * named after the package plus "_expand_pref". Both reward flags read true on a fresh store and
 * false once stored false. The generation count set through the class reads back through another
 * instance and straight from the file. Every read uses a newly built instance, not the one that
 * did the write.
 */
package melrerio

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The expand store the reward gate reads: its flags show the reward until stored off. */
@RunWith(RobolectricTestRunner::class)
class ExpandPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun rewardFlagsShowUntilStoredOff() {
        assertTrue(ExpandPreferences(context).isShow422GenOReward)
        assertTrue(ExpandPreferences(context).isShow422GenORewardHigh)
        // commit() writes at once, so the next instance reads false; these keys must match the
        // ones ExpandPreferences reads.
        context.getSharedPreferences(context.packageName + "_expand_pref", Context.MODE_PRIVATE).edit()
            .putBoolean("show_422_gen_o_reward", false).putBoolean("show_422_gen_o_reward_high", false).commit()
        assertFalse(ExpandPreferences(context).isShow422GenOReward)
        assertFalse(ExpandPreferences(context).isShow422GenORewardHigh)
    }

    @Test
    fun theGenerationCountIsKeptInTheExpandStore() {
        ExpandPreferences(context).setCountExpandGen(2)
        assertEquals(2, ExpandPreferences(context).expandCount)
        assertEquals(2, context.getSharedPreferences(context.packageName + "_expand_pref", Context.MODE_PRIVATE).getInt("count_expand_gen", 0))
    }
}
