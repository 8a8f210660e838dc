/*
 * Builds configuration lambdas for PickPhotoActivity: kind 0 fills a Layout2, and any other kind
 * fills a CropRect with colors from the app's resources.
 */
package app.pickphoto

import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import app.geometry.CropRect
import app.geometry.Layout2
import app.avatar.EditClothesConfigLambda
import photomodels.ProductIntValue

fun PickPhotoActivity.pickPhotoConfigLambda(kind: Int): (Any) -> Unit = { param: Any ->
    when (kind) {
        0 -> {
            val config = param as Layout2
            // Reuses the non-zero kind (the else branch), so the crop part gets the same colors as
            // a standalone CropRect.
            pickPhotoConfigLambda(1).invoke(config.crop)
            // Bounds and margins are filled by EditClothesConfigLambda tags 28 and 29.
            EditClothesConfigLambda(28).invoke(config.bounds)
            EditClothesConfigLambda(29).invoke(config.margins)
            config.extras = ProductIntValue(R.drawable.ic_back_white)
        }
        else -> {
            val cropConfig = param as CropRect
            cropConfig.left = getColor(R.color.color_primary)
            cropConfig.top = getColor(R.color.white_col_input)
            // The right edge is left unchanged.
            cropConfig.bottom = getColor(R.color.green_col_in_app)
        }
    }
}
