package app.billing

/** A product the app sells: its store id and its type (1 and 3 in-app, see [BillingManager.isInAppType]). */
class PurchaseItem(val productId: String, val type: Int)
