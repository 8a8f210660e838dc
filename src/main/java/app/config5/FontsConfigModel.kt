/*
 * Holds optional font ids for four text weights and the watermark, each null unless the host sets
 * it.
 */
package app.config5

data class FontsConfigModel(
    val fontBold : Int? = null,
    val fontSemiBold : Int? = null,
    val fontMedium : Int? = null,
    val fontRegular : Int? = null,
    val fontWatermark : Int? = null
) {
    override fun toString(): String =
        "GlowifyVslFontsConfigModel(fontBold=$fontBold, fontSemiBold=$fontSemiBold, fontMedium=$fontMedium, fontRegular=$fontRegular, fontWatermark=$fontWatermark)"
}
