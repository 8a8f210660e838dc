package com.android.billingclient.api;

/** Stand-in for Google Play Billing's BillingClientStateListener (not served by the registry). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
