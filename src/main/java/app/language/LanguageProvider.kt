package app.language

/** Supplies the code of the app's current language, e.g. "en". */
fun interface LanguageProvider {
    fun getLanguageCode(): String
}
