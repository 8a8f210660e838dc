package app.restore

import android.content.Context
import android.content.SharedPreferences

/**
 * The restore module's own preferences: the generation count ("count_enhance_gen") and the free
 * generations the remote config grants ("restore_gen_free_times", synced by FetchRemoteConfig).
 */
class RestorePreferences(context: Context) {
    val sharePref: SharedPreferences =
        context.applicationContext.getSharedPreferences("restore_pref", Context.MODE_PRIVATE)
}
