package moduleconfig

import app.ads4.AdsRewardConfig
import callbacks.SdkCallbacks
import uiconfig.UiConfig

/** The beauty module's configuration, declared in Koin by AppUtils.initSdkModules. */
class ModuleConfig(
    val uiConfig: UiConfig,
    val submitState: () -> Any?,
    val callbacks: SdkCallbacks,
    val adUnits: AdsRewardConfig
)
