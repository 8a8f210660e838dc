package coremodules

import org.koin.dsl.module
import startup.StartupRunner

/**
 * The beauty module's Koin modules, loaded first by AppUtils.initSdkModules. The base module gives
 * the StartupRunner it resolves next; the tree names no feature definition.
 */
object CoreModules {
    val baseModule = module {
        single { StartupRunner() }
    }
    val featureModule = module { }
}
