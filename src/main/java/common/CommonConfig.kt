package common

import android.content.Context

/** The feature modules' common settings: the authority of the app's FileProvider (manifest, xml/file_paths). */
class CommonConfig(private val context: Context) {
    fun getFileProviderAuthority(): String = context.packageName + ".fileprovider"
}
