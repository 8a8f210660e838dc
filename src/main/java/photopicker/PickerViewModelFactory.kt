package photopicker

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import lambda.ActionLambda
import photomodels.ImageSource
import photomodels.ResourceImage
import photopicker.config.PhotoPickerConfig
import photopicker.config.PhotoPickerSystemConfig
import photopicker.config.PhotoPickerUIConfig
import photopicker.config.PickerColors
import photopicker.config.PickerFont
import photopicker.config.PickerIcons

/** Creates the picker's view model as the app builds it (lambda.ActionLambda kind 11), over the application and [pickerConfig]. */
object PickerViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val context = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!
        return ActionLambda(context, 11, pickerConfig(context)).invoke(null) as T
    }
}

/**
 * The home picker's config: images only, a camera cell and no add-video cell, dark text on white,
 * the platform's check marks and the default font.
 */
fun pickerConfig(context: Context) = PhotoPickerConfig(
    PhotoPickerUIConfig(
        PickerColors(Color.rgb(123, 97, 255), Color.WHITE, Color.rgb(33, 33, 33), Color.GRAY, Color.rgb(255, 214, 0), Color.LTGRAY),
        PickerFont(0, 0, 0, 0),
        PickerIcons(
            android.R.drawable.ic_menu_close_clear_cancel, android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_add,
            android.R.drawable.checkbox_on_background, android.R.drawable.checkbox_off_background, android.R.drawable.ic_menu_rotate,
            android.R.drawable.ic_menu_camera, android.R.drawable.btn_default, android.R.drawable.btn_default,
        ),
        ImageSource(ResourceImage(android.R.drawable.ic_menu_gallery)),
    ),
    PhotoPickerSystemConfig(context.packageName, arrayOf("image/*"), false, true, false),
    null,
)
