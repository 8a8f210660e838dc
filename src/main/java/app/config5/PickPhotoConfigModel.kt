/*
 * Holds the photo picker's optional colors, selection icons, main button icon and sample image,
 * plus a language code that defaults to "en".
 */
package app.config5

data class PickPhotoConfigModel(
    val colorPrimary : Int? = null,
    val colorTextPrimary : Int? = null,
    val colorSecondary : Int? = null,
    val iconSelected : Int? = null,
    val iconUnSelected : Int? = null,
    val iconButtonMain : Int? = null,
    val imageSample : Int? = null,
    val languageCode : String = "en",
) {
    /**
     * The printed name is GlowifyVslConfigPickPhotoModel, with the words in a different order from
     * the class name.
     */
    override fun toString(): String =
        "GlowifyVslConfigPickPhotoModel(colorPrimary=$colorPrimary, colorTextPrimary=$colorTextPrimary, colorSecondary=$colorSecondary, iconSelected=$iconSelected, iconUnSelected=$iconUnSelected, iconButtonMain=$iconButtonMain, imageSample=$imageSample, languageCode=$languageCode)"
}
