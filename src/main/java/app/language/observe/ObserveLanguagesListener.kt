package app.language.observe

import ads.remoteconfig.EnableLanguageDup.INSTANCE as EnableLanguageDup
import ads.remoteconfig.remoteConfig
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.language.LanguageActivity
import app.language.LanguageSelectionFlow
import app.preload.PreloadManager
import com.elrino.aisupercam.R
import com.velririo.tutorial.vsltemplate4.language.language2.VslTemplate4Language21Activity
import com.velririo.tutorial.vsltemplate4.language.language2.VslTemplate4Language22Activity
import com.velririo.tutorial.vsltemplate4.language.language2.VslTemplate4Language23Activity
import com.velririo.tutorial.vsltemplate4.language.language2.VslTemplate4Language24Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The hop from the first language screen (state 0, LFO1) to the second (LFO2, the "dup" screen):
 * with EnableLanguageDup on, the first language the user picks on LFO1 opens an LFO2 screen that
 * starts with that language selected (ARG_LFO_ITEM) and its list scrolled as on LFO1
 * (ARG_OFFSET_RECYCLER_VIEW, which LFO2 negates). LFO1 then finishes. The LFO2 variant is picked
 * as the splash picks the LFO1 one: the first LFO2 native key with a cached ad, 24 when none.
 * On LFO2, or with the flag off, nothing happens here and "Next" completes the flow.
 */
class ObserveLanguagesListener(private val host: LanguageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (host.state != 0 || !remoteConfig.getBoolean(EnableLanguageDup)) return
        val language = LanguageSelectionFlow(host.selectionFlow).first()
        val destination = when {
            !PreloadManager.areKeysUncached("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> VslTemplate4Language21Activity::class.java
            !PreloadManager.areKeysUncached("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> VslTemplate4Language22Activity::class.java
            !PreloadManager.areKeysUncached("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> VslTemplate4Language23Activity::class.java
            else -> VslTemplate4Language24Activity::class.java
        }
        val list = host.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        host.startActivity(
            Intent(host, destination).also { intent ->
                intent.putExtras(host.intent)
                intent.putExtra("ARG_LFO_ITEM", language)
                intent.putExtra("ARG_OFFSET_RECYCLER_VIEW", list?.computeVerticalScrollOffset() ?: 0)
            }
        )
        host.finish()
    }
}
