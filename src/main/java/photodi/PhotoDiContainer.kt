package photodi

import android.content.Context
import appconfig.AppModuleConfig
import sdkconfig.ActionConfig

/** The photo SDK's dependencies, filled once by AppUtils.initSdkModules. */
object PhotoDiContainer {
    @JvmField
    var context: Context? = null
    @JvmField
    var config: AppModuleConfig? = null
    @JvmField
    var actionConfig: ActionConfig? = null
    @JvmField
    var moduleConfig: AppModuleConfig? = null
}
