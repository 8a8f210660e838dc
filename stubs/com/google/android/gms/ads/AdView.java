package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: the banner view type. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
