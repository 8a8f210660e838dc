package com.mbridge.msdk.out;

import com.mbridge.msdk.system.MBridgeSDKImpl;

/** Stand-in for the Mintegral (MBridge) SDK, served only by its vendor's repository: the SDK's singleton. */
public final class MBridgeSDKFactory {
    private static final MBridgeSDKImpl SDK = new MBridgeSDKImpl();

    private MBridgeSDKFactory() {}

    public static MBridgeSDKImpl getMBridgeSDK() {
        return SDK;
    }
}
