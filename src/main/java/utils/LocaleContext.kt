package utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Wraps a context so its resources use the saved app language ("pt-BR" style codes give the
 * language and region); the JVM default follows, as in the first-open screens' base.
 */
object LocaleContext {
    @JvmStatic
    fun wrap(context: Context, languageCode: String): Context {
        val locale = if (languageCode.contains("-")) {
            val split = languageCode.split("-")
            Locale(split[0], split[1])
        } else {
            Locale(languageCode)
        }
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
