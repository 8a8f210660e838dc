package app.enhance.edit

// The one-shot events EnhanceEditEventHandler acts on (besides NavigateBack, NavigateToResult and
// OpenEmailReport).

/** The generation failed: a fading "failed" message. */
open class GenerateFailed : EnhanceEditEvent

/** The generation is done: the dialog offering report and compare. */
object GenerationDone : EnhanceEditEvent

/** Show the progress dialog. */
open class ShowProgress : EnhanceEditEvent

/** Dismiss the progress dialog. */
object DismissProgress : EnhanceEditEvent

/** Ask to watch a reward ad to unlock a generation. */
open class RequestAdsReward : EnhanceEditEvent

/** Show the original (isHidden: the result is hidden) or the result. */
open class AppOpenManager(val isHidden: Boolean) : EnhanceEditEvent

/** The report e-mail, as the view model names its fields. */
fun OpenEmailReportEvent(email: String, imagePath: String, subject: String): EnhanceEditEvent =
    OpenEmailReport(recipient = email, filePath = imagePath, subject = subject)
