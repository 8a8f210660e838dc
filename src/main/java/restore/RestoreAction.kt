package restore

/** What the restore screen asks its view model to do (RestoreViewModel.handleIntent). */
sealed interface RestoreAction

/** Start restoring the picked photo. */
data object StartAction : RestoreAction

/** Leave the screen with the picked photo. */
data object BackAction : RestoreAction

/** Try again after a failure. */
data object RetryAction : RestoreAction

/** Dismiss the failure message. */
data object CloseAction : RestoreAction

/** Leave the screen with the restored photo. */
data object ContinueAction : RestoreAction

/** Report a bad result by e-mail. */
data object ReportAction : RestoreAction
