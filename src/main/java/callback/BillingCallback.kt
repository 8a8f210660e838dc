package callback

import android.util.Log

/** Reports billing errors of its owner (the BillingManager) to the log. */
class BillingCallback(private val kind: Int, private val owner: Any) {
    fun onError(message: String) {
        Log.e("PurchaseEG", "onError: $message")
    }
}
