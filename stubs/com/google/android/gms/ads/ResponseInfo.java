package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: the response of a load, here always from the stand-in adapter. */
public final class ResponseInfo {
}
