package coremodules

import adconfig.AdConfig
import app.beautify.wiring.SelectPhotoHandler
import component.CoreKoinComponent
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.ksp.generated.com_elrino_shortcut_di_ShortCutModule
import startup.StartupRunner

/**
 * The beauty module's Koin modules, loaded first by AppUtils.initSdkModules. The base module gives
 * the StartupRunner it resolves next and the core component (the select-photo handler) and the all-feature interstitial; the feature module brings in the shortcut screens' module.
 */
object CoreModules {
    val baseModule = module {
        single { StartupRunner() }
        single<CoreKoinComponent> { SelectPhotoHandler() }
        single { AdConfig(androidContext()) }
    }
    val featureModule = module {
        includes(com_elrino_shortcut_di_ShortCutModule)
    }
}
