package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: a request with no targeting. */
public class AdRequest {
    protected AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
