package app.enhance.edit

/**
 * One-off events of the enhance screen, handled by EnhanceEditEventHandler (NavigateBack,
 * NavigateToResult, OpenEmailReport, ...).
 */
interface EnhanceEditEvent {
    // The view model's names for the events above.
    object Resume : GenerateFailed()
    object ErrorState : GenerateFailed()
    object GenerateEvent : ShowProgress()
    object ShowPaywall : RequestAdsReward()
    class ShowLoadingEvent(isLoading: Boolean) : AppOpenManager(isLoading)

    companion object {
        /** Go on to the result screen with the image. */
        fun OpenPreview(imagePath: String, isSingleFeature: Boolean): EnhanceEditEvent =
            NavigateToResult(imagePath, imagePath, isSingleFeature)
    }
}
