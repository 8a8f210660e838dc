package beautytemplate

import adconfig.AdConfig
import android.content.Context
import app.pref.BeautyTemplatePreferences
import beautyads.BeautyTemplateRewardRequester
import org.koin.java.KoinJavaComponent

/** The beauty template feature's entry to the app's services: its ad config (from Koin). */
object BeautyTemplateModule {
    fun adConfig(): Any = KoinJavaComponent.get(AdConfig::class.java)

    /** The feature's container as the splash's remote config sync reaches it: its preferences (Koin). */
    class Repository(val prefs: BeautyTemplatePreferences)
    class Container(val repository: Repository)

    val container: Container get() = Container(Repository(KoinJavaComponent.get(BeautyTemplatePreferences::class.java)))

    /** The template reward ad (flags show_beauty_template_gen_o_reward*) that the sync tells its flags. */
    fun adsListener(): BeautyTemplateRewardRequester = BeautyTemplateRewardRequester(KoinJavaComponent.get(Context::class.java))
}
