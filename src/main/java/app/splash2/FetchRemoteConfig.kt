/*
 * Refreshes Firebase Remote Config and copies its values into the shared preferences of the app
 * and of several feature modules, then configures the in-app update manager. run first awaits
 * fetchAndActivate, but a failure is only logged, so the copying still runs against whatever
 * values the config instance already holds. Most flags and the update settings are written on
 * every run, while feature switches and per-module settings are written only when the last fetch
 * status is the success code. Any module guarded by an isInitialized check must be initialized
 * before run, or it throws IllegalStateException; that exception escapes run, because only the
 * fetch is wrapped in runCatching.
 */
package app.splash2

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import app.beautify.BeautyFeatureConfig
import app.beautifytemplate.VslBeautifyTemplate
import app.beautifytemplatedi.BeautyTemplateModule
import app.clothesdi.ClothesModule
import app.config4.FittingSdkFacade
import app.enhance.VslModuleEnhanceEntry
import app.enhancedi.EnhanceModule
import app.expand.VslModuleExpandEntry
import app.expanddi.ExpandModule
import app.modules.FeatureModules
import app.removeobject.VslModuleRemoveObjectEntry
import app.removeobjectdi.RemoveObjectModule
import app.restore.VslModuleRestoreEntry
import app.restoredi.RestoreModule
import app.splash.CoreSplashActivity
import app.update.InAppUpdateManager
import app.updateanalytics.UpdateAnalytics
import app.updateprefs.UpdatePrefs
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.facebook.appevents.l_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.time.measureTimedValue
import kotlinx.coroutines.tasks.await
import org.koin.core.context.GlobalContext

internal class FetchRemoteConfig(private val activity: CoreSplashActivity) {

    suspend fun run() {
        // runCatching turns any exception from the fetch into a logged error, so the method never
        // stops here; the timing and success log are reached only when await returns.
        runCatching {
            Log.d("FirstOpenSDK", "Fetch firebase started")
            // fetchAndActivate returns a Task; await suspends until the task completes and
            // rethrows its failure, which runCatching then catches.
            val timedValue = measureTimedValue { FirebaseRemoteConfig.getInstance().fetchAndActivate().await() }
            Log.d("FirstOpenSDK", "Fetch firebase successfully in ${timedValue.duration}")
            timedValue.value
        }.onFailure { Log.e("FirstOpenSDK", "fatal", it) }

        // Times everything from here to the end, including module syncing and update setup; the
        // duration is logged only if the whole block finishes without throwing.
        val handled = measureTimedValue {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // Unchecked cast, made outside runCatching: run throws ClassCastException if the
            // activity passed in is any other CoreSplashActivity subtype.
            val splashActivity = activity as SplashActivity
            // Each edit block is its own transaction committed with apply, which updates the
            // in-memory map at once, so reads later in this method see the new values before the
            // disk write ends. For keys with no fetched or default value, the config getters
            // return static defaults (false, 0), and those defaults are stored as well.
            with(splashActivity.viewModelLazy.value.repository.appPrefs.sharePref) {
                edit { val i = remoteConfig.getString("service_api_key"); putString("service_api_key", i) }
                edit { val i = remoteConfig.getBoolean("show_103_rop_a_app_open_high"); putBoolean("show_103_rop_a_app_open_high", i) }
                edit { val i = remoteConfig.getBoolean("show_103_rop_a_app_open"); putBoolean("show_103_rop_a_app_open", i) }
                edit { val i = remoteConfig.getBoolean("show_campreview_o_inter_high"); putBoolean("show_campreview_o_inter_high", i) }
                edit { val i = remoteConfig.getBoolean("show_slppreview_o_inter_high"); putBoolean("show_slppreview_o_inter_high", i) }
                edit { val i = remoteConfig.getBoolean("show_styleedit_o_inter_high"); putBoolean("show_styleedit_o_inter_high", i) }
                edit { val i = remoteConfig.getBoolean("show_stylebackedit_o_inter_high"); putBoolean("show_stylebackedit_o_inter_high", i) }
                edit { val i = remoteConfig.getBoolean("show_campreview_o_inter_high1"); putBoolean("show_campreview_o_inter_high1", i) }
                edit { val i = remoteConfig.getBoolean("show_slppreview_o_inter_high1"); putBoolean("show_slppreview_o_inter_high1", i) }
                edit { val i = remoteConfig.getBoolean("show_styleedit_o_inter_high1"); putBoolean("show_styleedit_o_inter_high1", i) }
                edit { val i = remoteConfig.getBoolean("show_stylebackedit_o_inter_high1"); putBoolean("show_stylebackedit_o_inter_high1", i) }
                edit { val i = remoteConfig.getBoolean("show_campreview_o_inter"); putBoolean("show_campreview_o_inter", i) }
                edit { val i = remoteConfig.getBoolean("show_slppreview_o_inter"); putBoolean("show_slppreview_o_inter", i) }
                edit { val i = remoteConfig.getBoolean("show_styleedit_o_inter"); putBoolean("show_styleedit_o_inter", i) }
                edit { val i = remoteConfig.getBoolean("show_stylebackedit_o_inter"); putBoolean("show_stylebackedit_o_inter", i) }
                edit { val i = remoteConfig.getBoolean("show_camera_a_banner_high"); putBoolean("show_camera_a_banner_high", i) }
                edit { val i = remoteConfig.getBoolean("show_camera_a_banner"); putBoolean("show_camera_a_banner", i) }
                val updateApp = remoteConfig.getString("update_app")
                edit { putString("update_app", updateApp) }
                // Remote Config holds numbers as Long; toInt keeps only the low 32 bits, so a
                // remote value of 4294967297 would be stored as 1.
                val times = remoteConfig.getLong("optional_update_times_show").toInt()
                // Has the same effect as the edit blocks: one putInt committed with apply.
                edit().putInt("optional_update_times_show", times).apply()
                edit { val i = remoteConfig.getBoolean("show_310_uninstall_a_native"); putBoolean("show_310_uninstall_a_native", i) }
                edit { val i = remoteConfig.getBoolean("show_310_uninstall_a_native_high"); putBoolean("show_310_uninstall_a_native_high", i) }
                edit { val i = remoteConfig.getBoolean("show_311_feedback_a_native"); putBoolean("show_311_feedback_a_native", i) }
                edit { val i = remoteConfig.getBoolean("show_311_feedback_a_native_high"); putBoolean("show_311_feedback_a_native_high", i) }
                edit { val i = remoteConfig.getBoolean("show_312_thankyou_a_native"); putBoolean("show_312_thankyou_a_native", i) }
                val thankyouHigh = remoteConfig.getBoolean("show_312_thankyou_a_native_high")
                edit { putBoolean("show_312_thankyou_a_native_high", thankyouHigh) }

                // Feature switches are only taken from a successful fetch
                if (remoteConfig.info.lastFetchStatus == -1) {
                    // -1 is FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS; for any other status
                    // (no fetch yet, failure, throttled), these keys keep what an earlier
                    // successful run stored, or stay absent on first launch.
                    edit().putBoolean("show_beautify_feature", remoteConfig.getBoolean("show_beautify_feature")).apply()
                    edit().putBoolean("show_fitting_feature", remoteConfig.getBoolean("show_fitting_feature")).apply()
                    edit().putBoolean("show_enhance_feature", remoteConfig.getBoolean("show_enhance_feature")).apply()
                    edit().putBoolean("show_remove_feature", remoteConfig.getBoolean("show_remove_feature")).apply()
                    edit().putBoolean("show_expand_feature", remoteConfig.getBoolean("show_expand_feature")).apply()
                    edit().putBoolean("show_hair_feature", remoteConfig.getBoolean("show_hair_feature")).apply()
                    edit().putBoolean("show_outfit_feature", remoteConfig.getBoolean("show_outfit_feature")).apply()
                    edit().putBoolean("show_beauty_template_feature", remoteConfig.getBoolean("show_beauty_template_feature")).apply()
                    edit().putBoolean("show_restore_feature", remoteConfig.getBoolean("show_restore_feature")).apply()
                    val failedTimes = remoteConfig.getLong("failed_times").toInt()
                    edit { putInt("failed_times", failedTimes) }
                    edit { val i = remoteConfig.getBoolean("show_beauty_slp_a_native"); putBoolean("show_beauty_slp_a_native", i) }
                    edit { val i = remoteConfig.getBoolean("show_beauty_slp_a_native_high"); putBoolean("show_beauty_slp_a_native_high", i) }
                }
            }

            // Sync every feature module with the fetched remote config
            FeatureModules.api()
            // Resolved from the global Koin container before the status check, so Koin must be
            // started and hold a BeautyFeatureConfig even when the fetch failed; otherwise Koin
            // throws here.
            val beautyFeatureConfig = GlobalContext.get().get<BeautyFeatureConfig>()
            // Same success check as above: after an unsuccessful fetch, none of the module stores
            // below is touched and no reward listener is updated.
            if (remoteConfig.info.lastFetchStatus == -1) {
                // A failed guard throws out of run partway through, so modules already synced keep
                // their new values while later ones stay unsynced and the update manager is not
                // configured.
                if (!VslModuleRestoreEntry.isInitialized) {
                    throw IllegalStateException("VslModuleEnhanceEntry must be initialized first. Call VslModuleEnhanceEntry.initialize(context, config)")
                }
                val restoreRepository = RestoreModule.container.repository
                // The count is read and narrowed to Int before the with block opens the restore
                // store.
                val restoreFreeTimes = remoteConfig.getLong("restore_gen_free_times").toInt()
                with(restoreRepository.prefs.sharePref) {
                    edit { putInt("restore_gen_free_times", restoreFreeTimes) }
                    edit { val i = remoteConfig.getBoolean("show_432_gen_o_reward_high"); putBoolean("show_432_gen_o_reward_high", i) }
                    edit { val i = remoteConfig.getBoolean("show_432_gen_o_reward"); putBoolean("show_432_gen_o_reward", i) }
                    edit { val i = remoteConfig.getBoolean("show_style_a_banner_high"); putBoolean("show_style_a_banner_high", i) }
                    edit { val i = remoteConfig.getBoolean("show_style_a_banner"); putBoolean("show_style_a_banner", i) }
                    // Reads back the two flags just written; the true defaults would apply only to
                    // an absent key, and the puts above have just set both.
                    RestoreModule.adsListener().updateRestoreReward(
                        getBoolean("show_432_gen_o_reward_high", true),
                        getBoolean("show_432_gen_o_reward", true)
                    )
                }

                if (!VslModuleEnhanceEntry.isInitialized) {
                    throw IllegalStateException("VslModuleEnhanceEntry must be initialized first. Call VslModuleEnhanceEntry.initialize(context, config)")
                }
                // This sync and the two after it receive the whole config instance rather than
                // single values.
                EnhanceModule.container.remoteConfigSync.syncRemoteConfig(remoteConfig)

                if (!VslModuleExpandEntry.isInitialized) {
                    throw IllegalStateException("VslModuleExpandEntry must be initialized first. Call VslModuleExpandEntry.initialize(context, config)")
                }
                ExpandModule.container().remoteConfigSync.syncRemoteConfig(remoteConfig)

                if (!VslModuleRemoveObjectEntry.isInitialized) {
                    throw IllegalStateException("VslModuleRemoveObjectEntry must be initialized first. Call VslModuleRemoveObjectEntry.initialize(context, config)")
                }
                RemoveObjectModule.container().remoteConfigSync.syncRemoteConfig(remoteConfig)

                // Held in a local so the reward calls after the with block read the same store
                // that was just written.
                val clothesPrefs = ClothesModule.container.repository.prefs
                with(clothesPrefs.sharePref) {
                    // Some remote keys are copied into more than one store: service_api_key also
                    // goes to the app prefs, and the show_style_a_banner pair goes to the restore,
                    // template and beauty stores. Renaming a key means updating every copy.
                    edit { val i = remoteConfig.getString("service_api_key"); putString("service_api_key", i) }
                    edit { val i = remoteConfig.getString("styles_gen"); putString("styles_gen", i) }
                    edit { val i = remoteConfig.getBoolean("is_show_pickphoto"); putBoolean("is_show_pickphoto", i) }
                    // The hair and outfit counts are narrowed from Long to Int the same way as the
                    // other counts.
                    edit { val i = remoteConfig.getLong("hair_gen_free_times").toInt(); putInt("hair_gen_free_times", i) }
                    edit { val i = remoteConfig.getLong("outfit_gen_free_times").toInt(); putInt("outfit_gen_free_times", i) }
                    edit { val i = remoteConfig.getBoolean("show_442_gen_o_reward"); putBoolean("show_442_gen_o_reward", i) }
                    edit { val i = remoteConfig.getBoolean("show_442_gen_o_reward_high"); putBoolean("show_442_gen_o_reward_high", i) }
                    edit { val i = remoteConfig.getBoolean("show_outfit_gen_o_reward"); putBoolean("show_outfit_gen_o_reward", i) }
                    edit { val i = remoteConfig.getBoolean("show_outfit_gen_o_reward_high"); putBoolean("show_outfit_gen_o_reward_high", i) }
                }
                // Passes the high flag first and the plain flag second, both read back from the
                // clothes store with true as the fallback; the outfit call below follows the same
                // order.
                l_2.configClothes.rewardConfig.onHairGenReward(
                    clothesPrefs.sharePref.getBoolean("show_442_gen_o_reward_high", true),
                    clothesPrefs.sharePref.getBoolean("show_442_gen_o_reward", true)
                )
                l_2.configClothes.rewardConfig.onOutfitGenReward(
                    clothesPrefs.sharePref.getBoolean("show_outfit_gen_o_reward_high", true),
                    clothesPrefs.sharePref.getBoolean("show_outfit_gen_o_reward", true)
                )

                FittingSdkFacade.syncRemoteConfig(remoteConfig)

                if (!VslBeautifyTemplate.isInitialized) {
                    throw IllegalStateException("VslBeautifyTemplate must be initialized first. Call VslBeautifyTemplate.initialize(context, config)")
                }
                val templateRepository = BeautyTemplateModule.container.repository
                // Read before the with block and narrowed to Int, as in the restore section.
                val templateFreeTimes = remoteConfig.getLong("beauty_template_gen_free_times").toInt()
                with(templateRepository.prefs.sharePref) {
                    edit { putInt("beauty_template_gen_free_times", templateFreeTimes) }
                    edit { val i = remoteConfig.getString("makeup_template_style"); putString("makeup_template_style", i) }
                    edit { val i = remoteConfig.getBoolean("show_style_a_banner_high"); putBoolean("show_style_a_banner_high", i) }
                    edit { val i = remoteConfig.getBoolean("show_style_a_banner"); putBoolean("show_style_a_banner", i) }
                    edit { val i = remoteConfig.getBoolean("show_beauty_template_gen_o_reward_high"); putBoolean("show_beauty_template_gen_o_reward_high", i) }
                    edit { val i = remoteConfig.getBoolean("show_beauty_template_gen_o_reward"); putBoolean("show_beauty_template_gen_o_reward", i) }
                    // Follows the same read-back pattern as the restore reward: the values just
                    // applied, high flag first.
                    BeautyTemplateModule.adsListener().updateBeautyTemplateReward(
                        getBoolean("show_beauty_template_gen_o_reward_high", true),
                        getBoolean("show_beauty_template_gen_o_reward", true)
                    )
                }

                // The beauty store receives its own download count and banner flags, including a
                // third copy of the show_style_a_banner pair.
                val downFreeTimes = remoteConfig.getLong("beauty_down_free_times").toInt()
                with(beautyFeatureConfig.prefs.sharePref) {
                    edit { putInt("beauty_down_free_times", downFreeTimes) }
                    edit { val i = remoteConfig.getBoolean("show_all_down_o_reward_high"); putBoolean("show_all_down_o_reward_high", i) }
                    edit { val i = remoteConfig.getBoolean("show_all_down_o_reward"); putBoolean("show_all_down_o_reward", i) }
                    edit { val i = remoteConfig.getBoolean("show_all_a_banner_high"); putBoolean("show_all_a_banner_high", i) }
                    edit { val i = remoteConfig.getBoolean("show_all_a_banner"); putBoolean("show_all_a_banner", i) }
                    edit { val i = remoteConfig.getBoolean("show_share_a_banner_high"); putBoolean("show_share_a_banner_high", i) }
                    edit { val i = remoteConfig.getBoolean("show_share_a_banner"); putBoolean("show_share_a_banner", i) }
                    edit { val i = remoteConfig.getBoolean("show_style_a_banner_high"); putBoolean("show_style_a_banner_high", i) }
                    edit { val i = remoteConfig.getBoolean("show_style_a_banner"); putBoolean("show_style_a_banner", i) }
                    beautyFeatureConfig.adsListener.updateDownloadReward(
                        getBoolean("show_all_down_o_reward_high", true),
                        getBoolean("show_all_down_o_reward", true)
                    )
                }
            }

            // Set up the in-app update manager once, then apply the stored update settings
            if (InAppUpdateManager.instance == null) {
                // The process-wide manager is created only when none exists; later runs reuse it,
                // and the style and count set here are replaced a few lines below on every run.
                val newManager = InAppUpdateManager()
                newManager.style = "off_pop_up_update"
                newManager.optionalUpdateTimesShow = 1
                InAppUpdateManager.instance = newManager
                // Opens the update prefs file only if it has not been set yet, so an existing
                // instance is kept.
                if (UpdatePrefs.prefs == null) {
                    UpdatePrefs.prefs = splashActivity.getSharedPreferences("in_app_update_prefs", Context.MODE_PRIVATE)
                }
                // Analytics is bound only on this first creation, not on later runs.
                UpdateAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(splashActivity)
            }
            val updateManager = InAppUpdateManager.instance!!
            // Reads the update settings from the activity's app prefs; with no stored update_app,
            // style becomes "off_pop_up_update", and the elvis also covers a stored null. A
            // missing count becomes 1.
            val style = splashActivity.appPrefs.sharePref.getString("update_app", "off_pop_up_update") ?: "off_pop_up_update"
            val optionalUpdateTimes = splashActivity.appPrefs.sharePref.getInt("optional_update_times_show", 1)
            updateManager.style = style
            updateManager.optionalUpdateTimesShow = optionalUpdateTimes
            // Reset on every run, unlike the one-time creation above, so an earlier true value
            // does not carry into this pass.
            updateManager.shown = false
        }
        Log.d("FirstOpenSDK", "Handle remote config in ${handled.duration}")
    }
}
