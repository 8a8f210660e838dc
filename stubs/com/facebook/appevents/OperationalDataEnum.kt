// Stand-in for the Facebook SDK's com.facebook.appevents.OperationalDataEnum (facebook-core 18);
// the registry here serves facebook-core up to 17.0.0, which has no operational data.
package com.facebook.appevents

/** The kinds of operational parameters; in-app-purchase parameters are the one the app uses. */
enum class OperationalDataEnum {
    IAPParameters,
}
