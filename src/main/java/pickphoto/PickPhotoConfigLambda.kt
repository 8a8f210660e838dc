/*
 * Callback that fills the picker's layout objects from the current FittingSdkFacade config, which
 * is cast to PhotoPickerUiConfig and may be null.
 */
package pickphoto

import app.avatar.EditClothesConfigLambda
import app.config4.FittingSdkFacade
import app.config4.PhotoPickerUiConfig
import app.geometry.CropRect
import app.geometry.Layout2
import com.zallalio.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import photomodels.ProductIntValue

// Variant 0 sets up the picker UI, variant 1 fills in its colors; values missing from the config fall back to bundled resources.
class PickPhotoConfigLambda(
    private val activity: VslPickPhotoActivity,
    private val variant: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                // The cast fails unless variant 0 gets a Layout2 and every other variant gets a
                // CropRect.
                val layout2 = p1 as Layout2
                val uiConfig = FittingSdkFacade.config.value as PhotoPickerUiConfig?
                layout2.extras = ProductIntValue(uiConfig?.imageSample ?: 2131231886)
                // Reuses this class with variant 1 to fill the crop, then EditClothesConfigLambda
                // variants 6 and 7 fill the margins and bounds.
                PickPhotoConfigLambda(activity, 1).invoke(layout2.crop)
                EditClothesConfigLambda(6).invoke(layout2.margins)
                EditClothesConfigLambda(7).invoke(layout2.bounds)
            }
            else -> {
                val cropRect = p1 as CropRect
                // Fields receive resolved color ints from getColor; the config is read again for
                // each field, and each field has its own fallback.
                cropRect.left = activity.getColor(
                    (FittingSdkFacade.config.value as PhotoPickerUiConfig?)?.colorPrimary ?: 2131100756
                )
                cropRect.top = activity.getColor(
                    (FittingSdkFacade.config.value as PhotoPickerUiConfig?)?.colorTextPrimary ?: 2131100758
                )
                cropRect.right = activity.getColor(
                    (FittingSdkFacade.config.value as PhotoPickerUiConfig?)?.colorSecondary ?: 2131100757
                )
            }
        }
    }
}
