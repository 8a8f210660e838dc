package common

import com.velririo.billing.model.VslPayWallSystem

/** App-wide values: the paywall design system in use (set when the paywall loads it). */
object AppGlobals {
    var payWallSystem: VslPayWallSystem? = null
}
