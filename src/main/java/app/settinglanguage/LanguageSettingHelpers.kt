package app.settinglanguage

import android.content.Context
import app.prefs2.AppPrefs
import com.facebook.appevents.l_2
import utils.LocaleContext

/** Saves the chosen language code where the first-open choice is saved (AppPrefs "language_code"). */
fun AppPrefs.saveLanguageCode(code: String) {
    languageCode = code
}

/** The context in the language [code], as the screens' base applies the saved language (LocaleContext). */
fun l_2.j(context: Context, code: String): Context? = LocaleContext.wrap(context, code)
