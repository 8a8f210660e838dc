package listener

import app.billing.BillingManager
import app.billing.OwnedProduct
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/** Takes the purchases the store reports into the owned and pending lists of its BillingManager. */
class PurchaseCallback(private val kind: Int, private val manager: BillingManager) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            manager.billingLogger.onError("Purchase not completed: ${billingResult.responseCode}")
            return
        }
        if (record(purchases)) {
            manager.hasNewPurchase = true
        }
    }

    /** Records each purchase by its first product id; returns true if one is owned (not pending). */
    fun record(purchases: List<Purchase>): Boolean {
        var owned = false
        for (purchase in purchases) {
            val id = purchase.products.firstOrNull() ?: continue
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    manager.updateOwnerIdInApp(OwnedProduct(purchase.products), id)
                    manager.isPurchased = true
                    owned = true
                }

                Purchase.PurchaseState.PENDING ->
                    manager.updatePurchasePending(OwnedProduct(purchase.products), id)
            }
        }
        return owned
    }
}
