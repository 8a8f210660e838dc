/*
 * Keeps the camera SDK's application, two configs and two sources in static fields that start null
 * and are filled by initialize.
 */
package camerasdk

import android.app.Application
import appconfig.AppModuleConfig
import sdkconfig.ActionConfig

/** The camera SDK's set-up, given again on each AppUtils.initSdkModules call. */
object CameraSdk {
    var application: Application? = null
    var config: AppModuleConfig? = null
    var actionConfig: ActionConfig? = null
    var featureSource: (() -> Any?)? = null
    var configSource: (() -> Any?)? = null

    /**
     * Overwrites all five fields on every call, so the latest call's values win.
     */
    fun initialize(
        application: Application,
        config: AppModuleConfig,
        actionConfig: ActionConfig,
        featureSource: () -> Any?,
        configSource: () -> Any?
    ) {
        this.application = application
        this.config = config
        this.actionConfig = actionConfig
        this.featureSource = featureSource
        this.configSource = configSource
    }
}
