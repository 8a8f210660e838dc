package app.beautify

import downloadads.AllDownRewardRequester
import prefs.PrefStore

/**
 * The feature hub's download settings (a Koin single of appmodules.featureModules): the beautify
 * preferences that hold the free download count and the download and banner ad flags, and the
 * download reward ad that is told the two reward flags.
 */
class BeautyFeatureConfig(val prefs: PrefStore, val adsListener: AllDownRewardRequester)
