package appmodules

import org.koin.dsl.module

/** The app's config module, loaded after the beauty module; the tree names no definition in it. */
object AppModules {
    val configModule = module { }
}
