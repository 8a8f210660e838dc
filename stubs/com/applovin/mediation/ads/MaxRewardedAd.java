package com.applovin.mediation.ads;

/** Stand-in for AppLovin MAX (com.applovin.mediation), not served by the registries reached here: a rewarded ad, held by
 * its ad unit id.
 */
public class MaxRewardedAd {
    private final String adUnitId;

    public MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }
}
