package navigation

import allfeature.FeatureAction
import android.app.Activity
import sdk.FittingSdk

/** Hands the fitting result to the host's feature screen through the navigator the host sets. */
object FeatureNavigator {
    fun interface Opener {
        fun open(activity: Activity, flags: Int, styleList: String, action: FeatureAction)
    }

    fun navigate(activity: Activity, flags: Int, styleList: String = "", action: FeatureAction) {
        FittingSdk.navigator?.open(activity, flags, styleList, action)
    }
}
