package app.provider

import app.language.LanguageProvider

/** Builds the file-provider configuration (LambdaDispatch kind 17) from the language provider. */
class ProviderConfigFactory(val languageProviderLazy: Lazy<LanguageProvider>)
