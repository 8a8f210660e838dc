package storage

import android.Manifest
import android.content.Context
import android.content.SharedPreferences

/**
 * Storage access before Android Q: the [context] that asks, the preferences that count the asks
 * ("pref_permission_storage"), and the permissions asked for.
 */
class StoragePermissionHelper(val context: Context) {
    class Preferences(val sharedPreferences: SharedPreferences)

    val preferences = Preferences(context.getSharedPreferences("storage_permission", Context.MODE_PRIVATE))

    companion object {
        val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
