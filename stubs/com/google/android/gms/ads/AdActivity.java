package com.google.android.gms.ads;

import android.app.Activity;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: the SDK's full-screen activity type (the stand-in never starts it). */
public final class AdActivity extends Activity {}
