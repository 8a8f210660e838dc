package app.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import app.listeners.BillingListener
import callback.BillingCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import config.DebugConfig
import handler.BillingHandler
import listener.PurchaseCallback
import java.util.AbstractCollection
import java.util.concurrent.CopyOnWriteArraySet

class BillingManager {
    companion object {
        @get:JvmName("getInstanceOrNull")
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

        /** The shared manager, created on first call (see [instance]). */
        @JvmStatic
        fun getInstance(): BillingManager = instance!!

        @JvmStatic
        fun get(): BillingManager = getInstance()
    }

    var skuProductList: ArrayList<String>? = null
    var subscriptionProductList: ArrayList<String>? = null
    var purchaseItems: List<PurchaseItem> = ArrayList()
    var restoreCallback: BillingCallback? = null
    val listeners = CopyOnWriteArraySet<Any>()
    val billingLogger = BillingCallback(1, this)
    var billingHandler: BillingHandler? = null
    var hasNewPurchase: Boolean? = false
    var billingClient: BillingClient? = null
    var inAppProductDetails: AbstractCollection<*>? = null
    var subscriptionProductDetails: AbstractCollection<*>? = null
    val productMap = HashMap<String, ProductDetails>()
    val subscriptionMap = HashMap<String, ProductDetails>()
    var isTrackingPayment = false
    var skuId = ""
    var currentPurchaseType = 0
    var isInitialized = false
    var isPurchaseRestored = false
    var isConsumePurchase = false
    val productPurchasePendingList = ArrayList<OwnedProduct>()
    val ownerIdInApp = ArrayList<OwnedProduct>()
    var isProductDetailsLoaded = false
    val connectionCallback = ConnectionCallback(14, this)
    val purchaseCallback = PurchaseCallback(17, this)

    /** True once [billingClient] has finished its setup. */
    var isConnected = false

    /** Set once [purchaseListener] has been told of the setup. */
    var isReady = false

    /** Told the setup result when the client connects; each waiting splash sets its own. */
    var purchaseListener: BillingListener? = null

    /** An owned product is on record, from the query at connection or a purchase; Java reads the field. */
    @JvmField
    var isPurchased = false

    /** The user counts as paid: an owned product was found at connection or bought since. */
    val isRestored: Boolean
        get() = isPurchaseRestored || isPurchased

    val isPremium: Boolean
        get() = isRestored

    /**
     * Connects the billing client once and lists [items]: types 1 and 3 as in-app products, the
     * others as subscriptions (see [isInAppType]). Later calls are ignored.
     */
    fun initBilling(application: Application, items: List<PurchaseItem>) {
        if (isInitialized) return
        isInitialized = true
        purchaseItems = items
        skuProductList = ArrayList(items.filter { isInAppType(it.type) }.map { it.productId })
        subscriptionProductList = ArrayList(items.filterNot { isInAppType(it.type) }.map { it.productId })
        billingClient = BillingClient.newBuilder(application)
            .setListener(purchaseCallback)
            .enablePendingPurchases()
            .build()
        billingClient!!.startConnection(connectionCallback)
    }

    /** Currency code of the price that [getPrice] reads; "" for an unknown id. */
    fun getCurrency(typeSub: Int, skuId: String): String {
        val pd = (if (isInAppType(typeSub)) productMap[skuId] else subscriptionMap[skuId]) ?: return ""
        if (isInAppType(typeSub)) {
            return pd.oneTimePurchaseOfferDetails!!.priceCurrencyCode
        }
        val offers = pd.subscriptionOfferDetails!!
        val phases = offers[offers.size - 1].pricingPhases.pricingPhaseList
        return phases[phases.size - 1].priceCurrencyCode
    }

    /** The price in micros, as [getPriceLong] reads it. */
    fun getPriceMicros(typeSub: Int, skuId: String): Double = getPriceLong(typeSub, skuId)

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
            return pd.oneTimePurchaseOfferDetails!!.formattedPrice
        }
        val offers = pd.subscriptionOfferDetails!!
        val phases = offers[offers.size - 1].pricingPhases.pricingPhaseList
        return phases[phases.size - 1].formattedPrice
    }

    /*Get price subscription IAP by id*/
    fun getPriceSub(skysItem: String): String {
        // Always reads subscriptionMap, whatever the product's type.
        val subsItem = subscriptionMap[skysItem] ?: return ""
        val offers = subsItem.subscriptionOfferDetails!!
        val priceResponse = offers[offers.size - 1].pricingPhases.pricingPhaseList
        Log.e("PurchaseEG", "getPriceSub: ${priceResponse[priceResponse.size - 1].formattedPrice}")
        return priceResponse[priceResponse.size - 1].formattedPrice
    }

    fun getPriceLong(typeSub: Int, skuId: String): Double {
        // Same lookup as getPrice, but returns the numeric field; an unknown id gives 0.0.
        val pd = (if (isInAppType(typeSub)) {
            productMap[skuId]
        } else {
            subscriptionMap[skuId]
        }) ?: return 0.0
        if (isInAppType(typeSub)) {
            return pd.oneTimePurchaseOfferDetails!!.priceAmountMicros.toDouble()
        }
        val offers = pd.subscriptionOfferDetails!!
        val phases = offers[offers.size - 1].pricingPhases.pricingPhaseList
        return phases[phases.size - 1].priceAmountMicros.toDouble()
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
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        paramsBuilder.setProductDetails(skuDetails)
        // The offer token is copied only when one is present.
        if (skuDetails.oneTimePurchaseOfferDetails != null) {
            val offerToken = skuDetails.oneTimePurchaseOfferDetails!!.offerToken
            if (offerToken != null) {
                paramsBuilder.setOfferToken(offerToken)
            }
        }
        // build() throws "ProductDetails is required for constructing ProductDetailsParams." without details.
        val params = arrayOf(paramsBuilder.build())
        params.requireNoNulls()
        val productDetailsParamsList = listOf(*params)
        // Launch the billing flow
        val flowBuilder = BillingFlowParams.newBuilder()
        flowBuilder.setProductDetailsParamsList(ArrayList(productDetailsParamsList))
        val billingFlowParams = flowBuilder.build()

        // Throws if billingClient is null, even after product details have loaded.
        val responseCode = billingClient!!.launchBillingFlow(activity, billingFlowParams)
        // Codes 4, 7, -1, -2 and -3 return a message without calling onError.
        when (responseCode.responseCode) {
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

    /**
     * Buys the subscription [id] as [purchase] buys an in-app product: "" with the init error while
     * no subscription details have loaded, "Not found item with id" for an unlisted id, else the
     * store flow with the offer of its last offer (the one [getPrice] reads) and [purchase]'s
     * message for the result.
     */
    fun subscribe(activity: Activity, id: String): String {
        if (subscriptionProductDetails == null) {
            billingLogger.onError("Billing error init")
            return ""
        }
        val details = subscriptionMap[id] ?: return "Not found item with id: $id"
        skuId = id
        currentPurchaseType = purchaseItems.find { it.productId == id }?.type ?: 2
        val offers = details.subscriptionOfferDetails!!
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offers[offers.size - 1].offerToken)
            .build()
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        return when (billingClient!!.launchBillingFlow(activity, flowParams).responseCode) {
            0 -> "Subscribed Successfully"
            1 -> "Request Canceled".also { billingLogger.onError(it) }
            2 -> "Network Connection down".also { billingLogger.onError("Network error.") }
            3 -> "Billing not supported for type of request".also { billingLogger.onError(it) }
            4 -> "Item not available"
            6 -> "Error completing request".also { billingLogger.onError(it) }
            7 -> "Selected item is already owned"
            -1 -> "Play Store service is not connected now"
            -2 -> "Error processing request."
            -3 -> "Timeout"
            else -> ""
        }
    }
}
