package app.navigation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The paywall route's state: whether the user is subscribed. */
data class PaywallUiState(val isSubscribed: Boolean)

/**
 * The paywall route's view model: starts unsubscribed and is marked subscribed before the route
 * moves on to "thankyou" (ActionLambda kind 0).
 */
class PaywallViewModel : ViewModel() {
    val uiState = MutableStateFlow(PaywallUiState(false))
}
