package expand

// One-shot events of the expand screen, handled by EventCollector.

/** Report the result by e-mail. */
object ReportAction : ExpandEvent
/** Open the report e-mail. */
object NavigationEvent : ExpandEvent
/** The generation failed. */
object FailedMessage : ExpandEvent
/** Ask to confirm a generation that costs an ad. */
object ConfirmEvent : ExpandEvent
/** The service failed: offer to close or retry. */
object ServiceFailureEvent : ExpandEvent
/** Leave the screen. */
object CloseEvent : ExpandEvent
/** Loading is over: dismiss the loading dialog. */
object LoadingEvent : ExpandEvent
/** Show an ad, then run the confirmed generation. */
object RetryEvent : ExpandEvent
/** Preload the reward ad again. */
object ResetEvent : ExpandEvent

// What the screen asks its view model (ExpandViewModel.dispatch).

/** The reward ad was watched: generate. */
object AdCompletedIntent
/** The confirm dialog was accepted. */
object ConfirmAcceptedIntent
/** The confirm dialog was dismissed. */
object ConfirmDismissedIntent
/** The service-failure dialog was closed. */
object FailureClosedIntent
/** The service-failure dialog asked to retry. */
object FailureRetriedIntent
