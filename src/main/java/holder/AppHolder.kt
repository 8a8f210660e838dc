package holder

import com.velririo.billing.model.VslPayWallConfig

/** Holds the paywall config in use (set when the paywall loads it); its values are the fallbacks. */
object AppHolder {
    var payWallConfig: VslPayWallConfig? = null
}
