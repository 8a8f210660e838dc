/*
 * Writes a pair of reward flags into the holder's shared preferences. Kind 0 uses the DOWN keys
 * and every other kind uses the GEN keys. In both cases p1 goes to the HIGH key and p2 to the
 * NORMAL key.
 */
package app.prefs

import androidx.core.content.edit
import util.PrefsWriter

class RewardPrefWriter(
    private val holder: RewardPrefHolder,
    private val kind: Int
) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(p1: Boolean, p2: Boolean) {
        when (kind) {
            0 -> {
                // The HIGH flag is written in a core-ktx edit block, which applies by default.
                // That write happens before the NORMAL flag is handed to PrefsWriter.
                holder.prefs.value.sharePref.edit {
                    putBoolean("PREF_SHOW_REWARD_BEAUTY_DOWN_HIGH", p1)
                }
                PrefsWriter.putBoolean(
                    holder.prefs.value.sharePref,
                    "sharePref",
                    "PREF_SHOW_REWARD_BEAUTY_DOWN_NORMAL",
                    p2
                )
            }
            else -> {
                holder.prefs.value.sharePref.edit {
                    putBoolean("PREF_SHOW_REWARD_BEAUTY_GEN_HIGH", p1)
                }
                PrefsWriter.putBoolean(
                    holder.prefs.value.sharePref,
                    "sharePref",
                    "PREF_SHOW_REWARD_BEAUTY_GEN_NORMAL",
                    p2
                )
            }
        }
    }
}
