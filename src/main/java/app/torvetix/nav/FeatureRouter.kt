/*
 * Combines six feature objects into one FeatureSet through Kotlin interface delegation. Each
 * interface's calls go straight to the matching constructor argument.
 */
package app.torvetix.nav

import beautify.RewardManager
import enhance.EnhanceFeatureApi
import expand.AdConfigSinkApi
import features.ClothesFeatureApi
import features.FeatureSet
import remove.RemoveFeatureApi
import restore.AdManagerWrapper

/**
 * If two of the delegated interfaces declared the same member, Kotlin would require this class to
 * override it explicitly.
 */
class FeatureRouter(
    private val enhanceFeature: EnhanceFeatureApi,
    private val expandFeature: AdConfigSinkApi,
    private val removeFeature: RemoveFeatureApi,
    private val clothesFeature: ClothesFeatureApi,
    private val restoreFeature: AdManagerWrapper,
    private val beautifyTemplateFeature: RewardManager
) : FeatureSet,
    EnhanceFeatureApi by enhanceFeature,
    AdConfigSinkApi by expandFeature,
    RemoveFeatureApi by removeFeature,
    ClothesFeatureApi by clothesFeature,
    AdManagerWrapper by restoreFeature,
    RewardManager by beautifyTemplateFeature
