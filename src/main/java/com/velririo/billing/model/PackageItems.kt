package com.velririo.billing.model

import androidx.annotation.Keep
import app.billing.PurchaseItem
import com.google.gson.annotations.SerializedName

/**
 * The paywall's purchasable packages, one per period: [idPackage] is the store product id that
 * SubscriptionViewModel.purchase buys (subscriptions for the periods, a one-time product for
 * Lifetime).
 */
@Keep
data class Weekly(@SerializedName("id_package") val idPackage: String)

@Keep
data class Monthly(@SerializedName("id_package") val idPackage: String)

@Keep
data class Quarterly(@SerializedName("id_package") val idPackage: String)

@Keep
data class Yearly(@SerializedName("id_package") val idPackage: String)

@Keep
data class Lifetime(@SerializedName("id_package") val idPackage: String)

/**
 * The paywall config's "package" part: the package of each period that the paywall sells; a period
 * left out is not sold.
 */
@Keep
data class PackageItems(
    @SerializedName("weekly") val weekly: Weekly?,
    @SerializedName("monthly") val monthly: Monthly?,
    @SerializedName("quarterly") val quarterly: Quarterly?,
    @SerializedName("yearly") val yearly: Yearly?,
    @SerializedName("lifetime") val lifetime: Lifetime?,
) {
    /**
     * The store products that BillingManager lists, typed as ActionLambda buys them: the periods
     * as subscriptions (2), Lifetime as a one-time product (1).
     */
    fun purchaseItems(): List<PurchaseItem> = listOfNotNull(
        weekly?.let { PurchaseItem(it.idPackage, 2) },
        monthly?.let { PurchaseItem(it.idPackage, 2) },
        quarterly?.let { PurchaseItem(it.idPackage, 2) },
        yearly?.let { PurchaseItem(it.idPackage, 2) },
        lifetime?.let { PurchaseItem(it.idPackage, 1) },
    )
}
