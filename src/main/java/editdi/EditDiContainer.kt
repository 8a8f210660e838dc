package editdi

import android.content.Context
import appconfig.AppModuleConfig
import sdkconfig.ActionConfig

/** The edit SDK's dependencies, filled once by AppUtils.initSdkModules. */
object EditDiContainer {
    @JvmField
    var context: Context? = null
    @JvmField
    var config: AppModuleConfig? = null
    @JvmField
    var actionConfig: ActionConfig? = null
    @JvmField
    var moduleConfig: AppModuleConfig? = null
}
