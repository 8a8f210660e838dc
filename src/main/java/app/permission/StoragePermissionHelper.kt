/*
 * Works out whether to ask for storage or media permissions, choosing the set by SDK level and
 * keeping a KEY_REQUEST_STORAGE flag in preferences. Call shouldRequestStorage before prompting
 * and onPermissionsResult with the result map afterwards.
 */
package app.permission

import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import preferences.PrefsWriter

class StoragePermissionHelper(
    private val activity: Activity,
) {
    private val preferencesManager by lazy {
        PreferencesManager(activity)
    }

    fun shouldRequestStorage(): Boolean {
        if (isStorageGranted()) {
            return false
        }
        if (storagePermissions().any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            return true
        }
        // A missing key defaults to true, so the first request goes ahead.
        return preferencesManager.prefs.getBoolean("KEY_REQUEST_STORAGE", true)
    }

    /**
     * True as soon as any one permission in the set is granted, since 0 is PERMISSION_GRANTED.
     */
    fun isStorageGranted(): Boolean =
        storagePermissions().any { ContextCompat.checkSelfPermission(activity, it) ==
            0 }

    fun onPermissionsResult(result: Map<String, Boolean>) {
        if (result.values.any { it }) {
            PrefsWriter.putBoolean(
                preferencesManager.prefs,
                "preferencesManager",
                "KEY_REQUEST_STORAGE",
                true,
            )
        } else if (storagePermissions().any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            // All denied with a rationale pending stores false; all denied with no rationale
            // leaves the flag as it was.
            PrefsWriter.putBoolean(
                preferencesManager.prefs,
                "preferencesManager",
                "KEY_REQUEST_STORAGE",
                false,
            )
        }
    }

    companion object {
        @JvmStatic
        fun storagePermissions(): Array<String> =
            if (Build.VERSION.SDK_INT < 30) {
                // Below 30 asks for read plus write; 30 to 32 reach the else branch, so 31 gets
                // read only; above 33 also adds user-selected visual media.
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                )
            } else if (Build.VERSION.SDK_INT == 33) {
                arrayOf("android.permission.READ_MEDIA_IMAGES")
            } else if (Build.VERSION.SDK_INT > 33) {
                arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                )
            } else {
                arrayOf("android.permission.READ_EXTERNAL_STORAGE")
            }
    }
}
