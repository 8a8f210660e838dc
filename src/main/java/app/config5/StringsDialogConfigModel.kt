/*
 * Holds optional string ids for four dialogs: change photo, exit, remove watermark and save. Each
 * dialog gets one id for its title, one for its negative button and one for its positive button.
 * That makes twelve fields, grouped by slot rather than by dialog, and each is null unless the
 * host supplies it.
 */
package app.config5

data class StringsDialogConfigModel(
    //Title
    val titleChangPhotoDialog : Int? = null,
    val titleExitDialog : Int? = null,
    val titleRemoveWaterMarkDialog : Int? = null,
    val titleSaveDialogFragment : Int? = null,
    //Negative
    val titleButtonNegativeChangePhotoDialog : Int? = null,
    val titleButtonNegativeExitDialog : Int? = null,
    val titleButtonNegativeRemoveWaterMarkDialog : Int? = null,
    val titleButtonNegativeSaveDialog : Int? = null,
    //Positive
    val titleButtonPositiveChangePhotoDialog : Int? = null,
    val titleButtonPositiveExitDialog : Int? = null,
    val titleButtonPositiveRemoveWaterMarkDialog : Int? = null,
    val titleButtonPositiveSaveDialog : Int? = null,
) {
    /**
     * The printed name is GlowifyVslStringConfigDialogModel, not the class name, so look for that
     * name in logs.
     */
    override fun toString(): String =
        "GlowifyVslStringConfigDialogModel(titleChangPhotoDialog=$titleChangPhotoDialog, titleExitDialog=$titleExitDialog, titleRemoveWaterMarkDialog=$titleRemoveWaterMarkDialog, titleSaveDialogFragment=$titleSaveDialogFragment, titleButtonNegativeChangePhotoDialog=$titleButtonNegativeChangePhotoDialog, titleButtonNegativeExitDialog=$titleButtonNegativeExitDialog, titleButtonNegativeRemoveWaterMarkDialog=$titleButtonNegativeRemoveWaterMarkDialog, titleButtonNegativeSaveDialog=$titleButtonNegativeSaveDialog, titleButtonPositiveChangePhotoDialog=$titleButtonPositiveChangePhotoDialog, titleButtonPositiveExitDialog=$titleButtonPositiveExitDialog, titleButtonPositiveRemoveWaterMarkDialog=$titleButtonPositiveRemoveWaterMarkDialog, titleButtonPositiveSaveDialog=$titleButtonPositiveSaveDialog)"
}
