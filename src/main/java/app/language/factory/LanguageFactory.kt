package app.language.factory

import app.language.model.Language
import kotlin.reflect.KClass

/** Builds the rows of the first-open language list (LanguageActivity.setupViews). */
object LanguageFactory {
    /** type names the row class the list holds; Language is the only one. */
    fun create(code: String, title: String, flagRes: Int, type: KClass<Language>): Language =
        Language(code, title, flagRes)
}
