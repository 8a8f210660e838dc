/*
 * When a photo is picked, logs a next_click event, records the image as the original, resets the
 * current image, then hands off to w1_2.o.
 */
package app.beautify.wiring

import analytics.ImageStore
import android.app.Activity
import com.facebook.appevents.l_2
import component.CoreKoinComponent
import com.google.android.gms.internal.measurement.w1_2
import navigation.SelectPhotoRouter
import analytics.Analytics
import analytics.Analytics as AnalyticsEvents

class SelectPhotoHandler : SelectPhotoRouter, CoreKoinComponent {

    override fun onImageSelected(activity: Activity, image: String) {

        Analytics.logEvent(
            "next_click",
            "feature_name"  to AnalyticsEvents.featureName(),
            "sdk_version"   to AnalyticsEvents.sdkVersion,
            "screen"        to "select_photo",
        )

        // Both image values are stored before the w1_2.o call below, so they are already set when
        // it runs; the current image becomes an empty path with null.
        ImageStore.setOriginalImage(image to l_2.m(image))
        ImageStore.setCurrentImage("" to null)

        // Opens the next screen through the router's default arguments
        w1_2.o(this, activity, 0, "", false, null, 16)
    }
}
