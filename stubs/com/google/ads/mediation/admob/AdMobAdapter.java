package com.google.ads.mediation.admob;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: the AdMob adapter class that keys an AdRequest's network extras. */
public final class AdMobAdapter {
    private AdMobAdapter() {}
}
