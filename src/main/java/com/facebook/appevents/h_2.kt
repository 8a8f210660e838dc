package com.facebook.appevents

import analytics2.AnalyticsHolder
import android.os.Bundle

/** The app's event log under its shrunk name: s(params, name) logs one analytics event. */
object h_2 {
    @JvmStatic
    fun s(params: Bundle?, name: String) {
        AnalyticsHolder.getAnalytics().logEvent(name, params)
    }
}
