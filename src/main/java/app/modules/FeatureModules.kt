package app.modules

import appmodules.featureModules
import org.koin.core.module.Module

/** The feature modules' Koin definitions (appmodules.featureModules, loaded by AppUtils.initSdkModules). */
object FeatureModules {
    fun api(): Module = featureModules
}
