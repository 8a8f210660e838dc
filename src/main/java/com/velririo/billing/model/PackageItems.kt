package com.velririo.billing.model

import androidx.annotation.Keep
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
