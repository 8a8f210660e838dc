package app.config5

import analytics.BeautyFlowActions
import analytics.FeatureOpenAction
import analytics.GenerateResultLogger
import app.di2.LazyFactory

/**
 * actionNextAfterGen and logGenerateResult share the GenerateResultLogger type, so swapping them
 * at a call site still compiles.
 */
data class ActionConfigModel(
    val actionNextAfterGen : GenerateResultLogger,
    val logGenerateResult : GenerateResultLogger,
    val onExploreMore : FeatureOpenAction,
    val backNavigationClick : BeautyFlowActions,
    val onBackClick : LazyFactory,
    val onGenClothesClick : BeautyFlowActions
) {
    /**
     * The host's hook when "change photo" is tapped on the hair/outfit screen (the screen itself then
     * opens the photo picker); does nothing unless the host sets it.
     */
    var pickPhoto: () -> Any? = {}

    override fun toString(): String =
        "GlowifyVslActionConfigModel(actionNextAfterGen=$actionNextAfterGen, logGenerateResult=$logGenerateResult, onExploreMore=$onExploreMore, backNavigationClick=$backNavigationClick, onBackClick=$onBackClick, onGenClothesClick=$onGenClothesClick)"
}
