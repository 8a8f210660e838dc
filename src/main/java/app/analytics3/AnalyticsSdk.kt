package app.analytics3

import tracking.Analytics

/** The feature SDK version the analytics events carry as sdk_version. */
val Analytics.sdkVersion: String
    get() = "1.3.2-alpha07"
