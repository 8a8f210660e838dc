package app.languagecontrol

import app.language.LanguageProvider

/** Controls the app's language through its provider (LambdaDispatch kind 28 makes it). */
class LanguageController(val languageProvider: LanguageProvider)
