/*
 * Resolves colour-state lists, strings and text through the context passed in, so each lookup uses
 * that context's configuration.
 */
package util

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/** Resource look-ups through a given (possibly localized) context. */
object ColorStateHelper {
    @JvmStatic
    fun getColorStateList(context: Context, resId: Int): ColorStateList? = ContextCompat.getColorStateList(context, resId)

    @JvmStatic
    fun getString(context: Context, resId: Int): String = context.getString(resId)

    /**
     * Unlike getString, this returns the styled CharSequence, so any markup spans in the resource
     * are kept.
     */
    @JvmStatic
    fun getText(context: Context, resId: Int): CharSequence = context.getText(resId)
}
