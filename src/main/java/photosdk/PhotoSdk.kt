package photosdk

/**
 * The photo SDK's set-up flag. AppUtils.initSdkModules locks this class, fills PhotoDiContainer and
 * the tracker plugins once, then sets the flag.
 */
object PhotoSdk {
    @JvmField
    var initialized = false
}
