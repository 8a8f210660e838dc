package prostorage

import android.content.Context

/** The pro SDK's storage, created once with the application. */
class ProStorage(context: Context) {
    val context: Context = context.applicationContext ?: context
}
