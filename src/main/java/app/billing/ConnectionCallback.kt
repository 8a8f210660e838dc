/*
 * Sets up billing once the store connection opens. On a good setup it asks for details of both
 * product types and for the purchases the store already holds, then marks the manager connected
 * and tells any waiting purchase listener. The detail and purchase queries answer asynchronously,
 * so their results reach the manager after this method has returned. isConnected and isReady are
 * set without waiting for them.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Once the billing client connects: lists the manager's in-app and subscription products into its
 * maps, restores the purchases the store already holds, then tells the waiting splash.
 */
class ConnectionCallback(private val kind: Int, private val manager: BillingManager) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val client = manager.billingClient
        // A non-OK response or a null client stops here. isConnected is left as it was, and the
        // listener is never told.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || client == null) {
            manager.billingLogger.onError("Billing setup failed: ${billingResult.responseCode}")
            return
        }
        queryDetails(client, manager.skuProductList.orEmpty(), BillingClient.ProductType.INAPP)
        queryDetails(client, manager.subscriptionProductList.orEmpty(), BillingClient.ProductType.SUBS)
        for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
            // isPurchaseRestored turns true when either type's query is OK and record accepts its
            // purchases. A later failing query never resets it.
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK &&
                    manager.purchaseCallback.record(purchases)
                ) {
                    manager.isPurchaseRestored = true
                }
            }
        }
        manager.isConnected = true
        // isReady is set only when a listener is present. With none, the manager is connected but
        // stays not ready.
        manager.purchaseListener?.let {
            it.onResult(billingResult.responseCode)
            manager.isReady = true
        }
    }

    override fun onBillingServiceDisconnected() {
        manager.isConnected = false
    }

    /** Fills productMap (in-app) or subscriptionMap with the details the store lists for [ids]. */
    private fun queryDetails(client: BillingClient, ids: List<String>, type: String) {
        // An empty id list sends no query, so that type's map and list keep their old contents.
        if (ids.isEmpty()) return
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { result, list ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
            val inApp = type == BillingClient.ProductType.INAPP
            for (details in list) {
                (if (inApp) manager.productMap else manager.subscriptionMap)[details.productId] = details
            }
            if (inApp) manager.inAppProductDetails = ArrayList(list) else manager.subscriptionProductDetails = ArrayList(list)
            // Whichever product type's query succeeds first sets this flag, even if the other
            // type's details are still pending.
            manager.isProductDetailsLoaded = true
        }
    }
}
