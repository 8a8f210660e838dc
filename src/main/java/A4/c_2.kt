package A4

/**
 * R8-merged lambda: the initialiser of one part of the beauty module's UI styles (12 text, 13
 * header, 14 tag, 15 palette, 16 button), run on the style object AppUtils.initSdkModules built.
 */
class c_2(private val kind: Int) : (Any?) -> Unit {
    // The host sets no style of its own, so every initialiser leaves the style's defaults.
    override fun invoke(style: Any?) = Unit
}
