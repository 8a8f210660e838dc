package styleable

/** The rounded image views' styleable (res/values/attrs_rounded.xml): attrs index 0 is the corner radius. */
object CornerStyleable {
    @JvmField
    val attrs: IntArray = StyleableAttrs.roundedCorner
}
