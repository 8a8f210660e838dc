package editorconfig

import appconfig.AppModuleConfig

/** The editor SDK's callbacks, built fresh on each AppUtils.initSdkModules call. */
class EditorCallbacks(
    val configSource: () -> Any?,
    val screenConfigSource: () -> Any?,
    val onLocalConfig: () -> Unit,
    val screenNameAction: (Any?) -> Any?,
    val adsAction: (Any?) -> Any?,
    val remoteConfigAction: (Any?) -> Any?
)

/** The editor SDK's configuration: the host's feature configs, the callbacks and the host config. */
class EditorConfig(
    val toolConfig: Any?,
    val exportConfig: Any?,
    val historyConfig: Any?,
    val templateConfig: Any?,
    val adsConfig: Any?,
    val callbacks: EditorCallbacks,
    val layoutConfig: Any?,
    val moduleConfig: AppModuleConfig
)
