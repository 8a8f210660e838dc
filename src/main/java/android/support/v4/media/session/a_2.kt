package android.support.v4.media.session

import android.content.Context
import utils.LocaleContext

/**
 * A helper of the app that R8 moved into this library package (not a media-session class): [s]
 * gives a context whose resources use the saved app language.
 */
object a_2 {
    @JvmStatic
    fun s(context: Context, languageCode: String): Context? = LocaleContext.wrap(context, languageCode)
}
