package coremodules

import org.koin.dsl.module
import org.koin.ksp.generated.com_elrino_shortcut_di_ShortCutModule
import startup.StartupRunner

/**
 * The beauty module's Koin modules, loaded first by AppUtils.initSdkModules. The base module gives
 * the StartupRunner it resolves next; the feature module brings in the shortcut screens' module.
 */
object CoreModules {
    val baseModule = module {
        single { StartupRunner() }
    }
    val featureModule = module {
        includes(com_elrino_shortcut_di_ShortCutModule)
    }
}
