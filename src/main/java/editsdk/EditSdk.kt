package editsdk

/**
 * The edit SDK's set-up flag. AppUtils.initSdkModules locks this class, fills EditDiContainer and
 * the tracker plugins once, then sets the flag.
 */
object EditSdk {
    @JvmField
    var initialized = false
}
