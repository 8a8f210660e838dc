package app.languagemodule

import app.language.LanguageProvider

/** Holds the language provider the language controller is made with (LambdaDispatch kind 28). */
class LanguageModule(private val provider: LanguageProvider) {
    fun languageProvider(): LanguageProvider = provider
}
