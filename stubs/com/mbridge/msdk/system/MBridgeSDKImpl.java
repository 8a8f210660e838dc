package com.mbridge.msdk.system;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Mintegral (MBridge) SDK (see MBridgeSDKFactory): the consent status is only logged. */
public class MBridgeSDKImpl {
    public void setConsentStatus(Context context, int status) {
        Log.d("MBridgeSDK", "setConsentStatus " + status);
    }
}
