/*
 * Optional Int overrides for the photo picker's colours, icons, main button and sample image;
 * every field defaults to null.
 */
package app.config4

data class PhotoPickerUiConfig(
    val colorPrimary: Int? = null,
    val colorTextPrimary: Int? = null,
    val colorSecondary: Int? = null,
    val iconSelected: Int? = null,
    val iconUnSelected: Int? = null,
    val iconButtonMain: Int? = null,
    val buttonMain: Int? = null,
    val imageSample: Int? = null,
)
