package appconfig

/**
 * The host app's configuration of the feature SDKs, handed to AppUtils.initSdkModules. The editor
 * reads its feature configs through [features].
 */
interface AppModuleConfig {
    val features: Features

    interface Features {
        fun toolConfig(): Any?
        fun exportConfig(): Any?
        fun historyConfig(): Any?
        fun templateConfig(): Any?
        fun adsConfig(): Any?
        fun layoutConfig(): Any?
    }
}
