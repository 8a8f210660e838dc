/*
 * Turns an Adjust attribution and the Adjust id into a Bundle of string fields. It passes the
 * Bundle to h_2.s under an event name chosen by whether the attribution's JSON response marks the
 * user as reattributed.
 */
package app.ads6;

import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAdidReadListener;
import com.facebook.appevents.h_2;

import org.json.JSONObject;

public final class AdjustAttributionListener implements OnAdidReadListener {
    public final AdjustAttribution attribution;

    public AdjustAttributionListener(AdjustAttribution attribution) {
        this.attribution = attribution;
    }

    @Override
    public final void onAdidRead(String adjustId) {
        boolean isReattributed;
        // putString stores null attribution fields as null values, so every key is always present.
        Bundle bundle = new Bundle();
        bundle.putString("adjust_id", adjustId);
        bundle.putString("network", this.attribution.network);
        bundle.putString("campaign", this.attribution.campaign);
        bundle.putString("adgroup", this.attribution.adgroup);
        bundle.putString("creative", this.attribution.creative);
        bundle.putString("trackerToken", this.attribution.trackerToken);
        bundle.putString("trackerName", this.attribution.trackerName);
        bundle.putString("clickLabel", this.attribution.clickLabel);
        bundle.putString("costType", this.attribution.costType);
        bundle.putString("costCurrency", this.attribution.costCurrency);
        // Any parse problem falls back to false: a null or malformed jsonResponse, or a missing
        // is_reattributed key. The event is then user_attributions, while {"is_reattributed":true}
        // gives user_reattributions.
        try {
            isReattributed = new JSONObject(this.attribution.jsonResponse).getBoolean("is_reattributed");
        } catch (Exception e) {
            e.printStackTrace();
            isReattributed = false;
        }
        Log.d("AdjustTracker", "onTrackingAttribution: " + isReattributed);
        h_2.s(bundle, isReattributed ? "user_reattributions" : "user_attributions");
    }
}
