/*
 * Gathers fonts, icons, strings, dialog strings, photo picker look, actions, ads and a feature
 * delegate into one data class for the clothes feature.
 */
package app.config5

import app.config.FeatureConfigDelegate

data class ClothesConfigModel(
    val fonts : FontsConfigModel,
    val icons : IconsConfigModel,
    val strings : StringsConfigModel,
    val stringsDialog : StringsDialogConfigModel,
    val pickPhoto : PickPhotoConfigModel,
    val actionConfig : ActionConfigModel,
    val adsConfig : AdsConfigModel,
    val moduleConfigModel : FeatureConfigDelegate
) {
    /** The reward-ad switches the splash's remote config sync hands on (the ads config's callbacks). */
    val rewardConfig: AdsConfigModel get() = adsConfig

    /**
     * The printed name carries the GlowifyVsl prefix, not the class name.
     */
    override fun toString(): String =
        "GlowifyVslClothesConfigModel(fonts=$fonts, icons=$icons, strings=$strings, stringsDialog=$stringsDialog, pickPhoto=$pickPhoto, actionConfig=$actionConfig, adsConfig=$adsConfig, moduleConfigModel=$moduleConfigModel)"
}
