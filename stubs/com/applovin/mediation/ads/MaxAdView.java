package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for AppLovin MAX (com.applovin.mediation), not served by the registries reached here: the banner view type. */
public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }
}
