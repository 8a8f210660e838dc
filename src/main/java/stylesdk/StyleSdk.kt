package stylesdk

import android.app.Application
import appconfig.AppModuleConfig
import sdkconfig.ActionConfig

/** The style SDK: set up once by AppUtils.initSdkModules under this class's lock. */
object StyleSdk {
    @JvmField
    var initialized = false
    var application: Application? = null
    var actionConfig: ActionConfig? = null
    var config: AppModuleConfig? = null

    fun setUp(application: Application, actionConfig: ActionConfig, config: AppModuleConfig) {
        this.application = application
        this.actionConfig = actionConfig
        this.config = config
    }

    // No style tracker or plugin is named in the tree, so there is nothing to register.
    fun registerPlugins() = Unit
}
