package enhance

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
