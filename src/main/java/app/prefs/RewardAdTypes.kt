package app.prefs

import admodel.AdInterstitial

/** Gives the feature's loaded reward ad, or null (IdAdsRewardConfig.rewardAdFittingReLoaded). */
typealias RewardAdLoader = () -> AdInterstitial?

/** Takes the feature's new reward ad; null clears it (IdAdsRewardConfig.setNewAdsRewardFitting). */
typealias RewardAdCallback = (AdInterstitial?) -> Any?
