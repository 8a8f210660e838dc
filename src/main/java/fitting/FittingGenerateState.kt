package fitting

import model.StyleItem

/**
 * The generation's own state: the chosen style, the request status, the person photo (originPath)
 * and the path shown now (currentPath: the photo, then the result). The view model builds it with
 * ten values in this order.
 */
data class FittingGenerateState(
    val selectedStyle: StyleItem?,
    val generateStatus: GenerateStatus?,
    val originPath: String,
    val currentPath: String,
    val selectedCategory: String?,
    val option: FittingOption,
    val originBitmap: android.graphics.Bitmap?,
    val resultBitmap: android.graphics.Bitmap?,
    val errorMessage: String?,
    val pendingStyle: StyleItem?,
)

/** The fitting options; the view model only builds the default one. */
class FittingOption

/** Status of a generate request. */
sealed class GenerateStatus

object GenerateLoading : GenerateStatus()

class GenerateSuccess : GenerateStatus()

data class GenerateError(val message: String?) : GenerateStatus()
