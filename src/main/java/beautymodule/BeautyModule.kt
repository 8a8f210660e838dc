package beautymodule

/**
 * The beauty module's set-up flag. AppUtils.initSdkModules sets it first, then builds the UI config
 * and the ad units and starts Koin with the module's definitions, so that happens once.
 */
object BeautyModule {
    @JvmField
    var initialized = false
}
