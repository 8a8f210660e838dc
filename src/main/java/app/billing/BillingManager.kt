package app.billing

import android.app.Activity
import android.util.Log
import callback.BillingCallback
import config.DebugConfig
import handler.BillingHandler
import listener.PurchaseCallback
import java.util.AbstractCollection
import java.util.concurrent.CopyOnWriteArraySet

class BillingManager {
    companion object {
        var instance: BillingManager? = null
            /**
             * Get instance of [BillingManager]
             * @return If [instance] null -> create new instance.
             */
            get() {
                // Created on first read; assigning null makes the next read build a fresh
                // instance.
                if (field == null) {
                    field = BillingManager()

                }
                return field
            }

        /** Types 1 and 3 are looked up in [productMap], the others in [subscriptionMap]. */
        @JvmStatic
        fun isInAppType(type: Int): Boolean {
            return type == 1 || type == 3
        }
    }

    var skuProductList: ArrayList<String>? = null
    var subscriptionProductList: ArrayList<String>? = null
    var purchaseItems: List<PurchaseItem> = ArrayList()
    var restoreCallback: BillingCallback? = null
    val listeners = CopyOnWriteArraySet<Any>()
    val billingLogger = BillingCallback(1, this)
    var billingHandler: BillingHandler? = null
    var hasNewPurchase: Boolean? = false
    var billingClient: g5.b_2? = null
    var inAppProductDetails: AbstractCollection<*>? = null
    var subscriptionProductDetails: AbstractCollection<*>? = null
    val productMap = HashMap<String, g5.k_2>()
    val subscriptionMap = HashMap<String, g5.k_2>()
    var isTrackingPayment = false
    var skuId = ""
    var currentPurchaseType = 0
    var isInitialized = false
    var isPurchaseRestored = false
    var isConsumePurchase = false
    val productPurchasePendingList = ArrayList<OwnedProduct>()
    val ownerIdInApp = ArrayList<OwnedProduct>()
    var isProductDetailsLoaded = false
    val connectionCallback = androidx.lifecycle.c_2(14, this)
    val purchaseCallback = PurchaseCallback(17, this)

    fun updateOwnerIdInApp(
        item: OwnedProduct,
        param: String
    ) {
        // Drops the first owned entry whose product ids contain param, then appends item, so the
        // newest entry is always last.
        val existing = ownerIdInApp.firstOrNull { subData ->
            subData.productId.contains(param)
        }
        if (existing != null) {
            ownerIdInApp.remove(existing)
        }
        ownerIdInApp.add(item)
    }

    fun updatePurchasePending(
        item: OwnedProduct,
        param: String
    ) {
        // Same replace-then-append rule as updateOwnerIdInApp, applied to the pending list.
        val existing = productPurchasePendingList.firstOrNull { subData ->
            subData.productId.contains(param)
        }
        if (existing != null) {
            productPurchasePendingList.remove(existing)
        }
        productPurchasePendingList.add(item)
    }

    /**
     * True when any purchase is pending, or an owned entry lists an id that purchaseItems marks as
     * type 1. Type 3 items do not count here, even though isInAppType accepts them.
     */
    fun isIAPProductPurchase(): Boolean {
        val empty = productPurchasePendingList.isEmpty()
        var ownsInAppProduct = false
        if (ownerIdInApp.isNotEmpty()) {
            val productIds = purchaseItems.filter { it.type == 1 }.map { it.productId }
            ownsInAppProduct = ownerIdInApp.any { owned ->
                owned.productId.any { id -> productIds.contains(id) }
            }
        }
        return !empty || ownsInAppProduct
    }

    /*Get price product IAP by id*/
    fun getPrice(typeSub: Int, skuId: String): String {
        // An id missing from the map chosen by type gives "". Subscriptions read the last pricing
        // phase of the last offer, so an empty offer or phase list throws.
        val pd = (if (isInAppType(typeSub)) {
            productMap[skuId]
        } else {
            subscriptionMap[skuId]
        }) ?: return ""
        if (isInAppType(typeSub)) {
            return pd.a().c
        }
        val offers = pd.i
        val phases = (offers[offers.size - 1] as g5.j_2).d.a
        return (phases[phases.size - 1] as g5.h_2).c
    }

    /*Get price subscription IAP by id*/
    fun getPriceSub(skysItem: String): String {
        // Always reads subscriptionMap, whatever the product's type.
        val subsItem = subscriptionMap[skysItem] ?: return ""
        val offers = subsItem.i
        val priceResponse = (offers[offers.size - 1] as g5.j_2).d.a
        Log.e("PurchaseEG", "getPriceSub: ${(priceResponse[priceResponse.size - 1] as g5.h_2).a}")
        return (priceResponse[priceResponse.size - 1] as g5.h_2).a
    }

    fun getPriceLong(typeSub: Int, skuId: String): Double {
        // Same lookup as getPrice, but returns the numeric field; an unknown id gives 0.0.
        val pd = (if (isInAppType(typeSub)) {
            productMap[skuId]
        } else {
            subscriptionMap[skuId]
        }) ?: return 0.0
        if (isInAppType(typeSub)) {
            return pd.a().b.toDouble()
        }
        val offers = pd.i
        val phases = (offers[offers.size - 1] as g5.j_2).d.a
        return (phases[phases.size - 1] as g5.h_2).b.toDouble()
    }

    /**
     * Returns "" when not initialised, in debug mode and for unlisted response codes; otherwise a
     * message for the caller.
     */
    fun purchase(activity: Activity, id: String): String {
        if (inAppProductDetails == null) {
            billingLogger.onError("Billing error init")
            return ""
        }

        // Only productMap is searched, so a subscription id gets the "Not found" message.
        val skuDetails = productMap[id]

        // Debug mode shows the dialog instead of the store flow, even when skuDetails is null.
        if (DebugConfig.isEnableDebugMode) {
            val dialog = BillingDialog(activity, 0)
            dialog.useThemeStyle = dialog.context.theme
                .obtainStyledAttributes(intArrayOf(2130969169))
                .getBoolean(0, false)
            dialog.productDetails = skuDetails
            dialog.purchaseType = 1
            dialog.callback = billingLogger
            dialog.show()
            return ""
        }
        if (skuDetails == null) {
            return "Not found item with id: $id"
        }

        Log.d("PurchaseEG", "purchase: $skuDetails")
        // Both values are set before the flow launches. The type falls back to 1 when
        // purchaseItems has no entry for id.
        skuId = id
        currentPurchaseType = purchaseItems.find { it.productId == id }?.type ?: 1
        val paramsBuilder = d0.x_2(26, false)
        paramsBuilder.b = skuDetails
        // The offer token is copied only when one is present.
        if (skuDetails.a() != null) {
            val offerToken = skuDetails.a().d
            if (offerToken != null) {
                paramsBuilder.c = offerToken
            }
        }
        if (paramsBuilder.b == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        val params = arrayOf<Any>(g5.d_2(paramsBuilder))
        com.bumptech.glide.c_2.h(1, params)
        val productDetailsParamsList = ca.e.t(1, params)
        // Launch the billing flow
        val flowBuilder = d0.x_2(25, false)
        val updateParamsBuilder = Kb.b_2(8, false)
        updateParamsBuilder.b = true
        flowBuilder.c = updateParamsBuilder
        flowBuilder.b = ArrayList(productDetailsParamsList)
        val billingFlowParams = flowBuilder.l()

        // Throws if billingClient is null, even after product details have loaded.
        val responseCode = billingClient!!.g(activity, billingFlowParams)
        // Codes 4, 7, -1, -2 and -3 return a message without calling onError.
        when (responseCode.a) {
            0 -> {
                //  Purchase Successfully
                return "Subscribed Successfully"
            }

            1 -> {
                // Request cancel
                billingLogger.onError("Request Canceled")
                return "Request Canceled"
            }

            2 -> {
                // Connection error
                billingLogger.onError("Network error.")
                return "Network Connection down"
            }

            3 -> {
                // Billing unsupported
                billingLogger.onError("Billing not supported for type of request")
                return "Billing not supported for type of request"
            }

            4 -> {
                return "Item not available"
            }

            6 -> {
                // Fatal error
                billingLogger.onError("Error completing request")
                return "Error completing request"
            }

            7 -> {
                // Item user owned
                return "Selected item is already owned"
            }

            -1 -> {
                return "Play Store service is not connected now"
            }

            -2 -> {
                return "Error processing request."
            }

            -3 -> {
                return "Timeout"
            }
        }
        return ""
    }
}
