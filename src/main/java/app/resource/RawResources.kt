package app.resource

import android.content.Context

/** Reads a raw resource as UTF-8 text. */
object RawResources {
    @JvmStatic
    fun readText(context: Context, resId: Int): String =
        context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
}
