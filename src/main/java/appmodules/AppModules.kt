package appmodules

import org.koin.dsl.module

/** The app's config module, loaded after the beauty module; it holds the AI feature screens' definitions. */
object AppModules {
    val configModule = module { includes(featureModules, settingLanguageModule) }
}
