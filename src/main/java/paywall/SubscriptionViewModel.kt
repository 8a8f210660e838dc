package paywall

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The subscription screen's view model: a package click asks the screen to buy the product
 * ([purchaseRequests]: the purchase type, 1 one-time or 2 subscription, and the product id); the
 * screen runs the billing flow with its activity.
 */
class SubscriptionViewModel : ViewModel() {
    private val requests = MutableSharedFlow<Pair<Int, String>>(extraBufferCapacity = 1)
    val purchaseRequests: SharedFlow<Pair<Int, String>> = requests

    fun purchase(type: Int, productId: String) {
        requests.tryEmit(type to productId)
    }
}
