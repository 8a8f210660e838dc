package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: a failed load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
