package com.adjust.sdk;

import android.util.Log;

/** Stand-in for the Adjust SDK, not served by the registries reached here: session hooks only log. */
public final class Adjust {
    private Adjust() {}

    public static void onResume() {
        Log.d("Adjust", "onResume");
    }

    public static void onPause() {
        Log.d("Adjust", "onPause");
    }
}
