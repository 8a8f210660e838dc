package ads2;

import android.util.Log;

/** Debug log of the ad SDK wrapper, one tag per ad kind. */
public final class AdDebugLog {
    private AdDebugLog() {}

    public static void logInterstitial(String message) {
        Log.d("AdSdk_Interstitial", message);
    }

    public static void logReward(String message) {
        Log.d("AdSdk_Reward", message);
    }

    /** Tester information (config, keywords) under the caller's tag. */
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
