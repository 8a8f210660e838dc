package fitting

/** Screen intents that FittingViewModel.handleIntent takes. */
sealed class FittingEvent

object OpenInfo : FittingEvent()

object ExitResult : FittingEvent()

object OpenFreeTrial : FittingEvent()

object IReportAction : FittingEvent()

/** One-shot events the view model sends to the screen. */
sealed class FittingUiEvent

object FittingShowInfo : FittingUiEvent()

object FittingExitResult : FittingUiEvent()

object FittingReportEvent : FittingUiEvent()

object FittingGenerateSuccess : FittingUiEvent()

object FittingGenerateFail : FittingUiEvent()
