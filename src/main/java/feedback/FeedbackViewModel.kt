package feedback

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The feedback screen's text ([message] and its [detail]) and whether the email was already sent. */
data class FeedbackState(
    val message: String = "",
    val detail: String = "",
    val isEmailSent: Boolean = false,
)

/** Holds the feedback screen's state; sending the email (ActionLambda kind 4) marks isEmailSent. */
class FeedbackViewModel : ViewModel() {
    val uiState = MutableStateFlow(FeedbackState())
}
