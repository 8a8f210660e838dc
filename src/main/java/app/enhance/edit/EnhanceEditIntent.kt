package app.enhance.edit

/**
 * What the enhance screen asks its view model to do (EnhanceEditViewModel.handleIntent). The
 * dialog and button requests are the same jobs as the intents they name.
 */
sealed class EnhanceEditIntent {
    object Generate : EnhanceEditIntent()
    object Report : EnhanceEditIntent()
    object HideOriginal : EnhanceEditIntent()
    object Process : EnhanceEditIntent()
    object Error : EnhanceEditIntent()
    object ShowOriginal : EnhanceEditIntent()
    object UpdatePreview : EnhanceEditIntent()
    object Reset : EnhanceEditIntent()
    object WatchRewardAd : EnhanceEditIntent()
    object RestoreContent : EnhanceEditIntent()

    companion object {
        /** The approve button: go on to the result with the image. */
        val CloseRequest: EnhanceEditIntent get() = UpdatePreview
        /** "Compare" in the generation-done dialog: show the original. */
        val CompareRequest: EnhanceEditIntent get() = ShowOriginal
        /** "Report" in the generation-done dialog: the report e-mail. */
        val ReportRequest: EnhanceEditIntent get() = Reset
        /** Retry after a failed reward ad: generate again. */
        val RetryRequest: EnhanceEditIntent get() = Generate
    }
}

/** The compare view is pressed: show the original. */
object EnhanceTouchDown

/** The compare view is released: show the result again. */
object EnhanceTouchUp
