/*
 * Groups the picker's colors, font, icons and sample image into one Parcelable UI configuration.
 */
package photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import photomodels.ImageSource

@Parcelize
data class PhotoPickerUIConfig(
    val colors: PickerColors,
    val font: PickerFont,
    val icons: PickerIcons,
    val sampleImage: ImageSource
) : Parcelable
