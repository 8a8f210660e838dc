package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing's ProductDetailsResponseListener (not served by the registry). */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
