package editorstorage

import android.content.Context

/** The editor SDK's storage, created with the application on each set-up. */
class EditorStorage(context: Context) {
    val context: Context = context.applicationContext ?: context
}
