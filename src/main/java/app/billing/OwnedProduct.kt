package app.billing

/** An owned or pending purchase, by the product ids it covers. */
class OwnedProduct(val productId: List<String>)
