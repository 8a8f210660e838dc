package app.fontscale

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource (res/font) as a Typeface; null for 0, the configs' "no font of its own". */
object FontLoader {
    fun getFont(context: Context, fontRes: Int): Typeface? = if (fontRes == 0) null else ResourcesCompat.getFont(context, fontRes)
}
