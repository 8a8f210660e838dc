/*
 * Keeps the feature SDK's settings in five mutable fields, each null until initialize first runs.
 */
package featuresdk

import android.app.Application
import appconfig.AppModuleConfig
import sdkconfig.ActionConfig

/** The feature SDK's set-up, given again on each AppUtils.initSdkModules call. */
object FeatureSdk {
    var config: AppModuleConfig? = null
    var actionConfig: ActionConfig? = null
    var configSource: (() -> Any?)? = null
    var featureSource: (() -> Any?)? = null
    var application: Application? = null

    /**
     * Overwrites all five fields together, with no once-only check, so a later call replaces the
     * whole earlier set.
     */
    fun initialize(
        config: AppModuleConfig,
        actionConfig: ActionConfig,
        configSource: () -> Any?,
        featureSource: () -> Any?,
        application: Application
    ) {
        this.config = config
        this.actionConfig = actionConfig
        this.configSource = configSource
        this.featureSource = featureSource
        this.application = application
    }
}
