package banner

/** A banner slot: its ad unit, the layout it is shown in and where on the screen. */
open class BannerAdConfig(
    val adUnit: String,
    private val layoutId: Int,
    private val gravity: Int,
) {
    fun layout(): Int = layoutId

    fun position(): Int = gravity
}
