package style

import rewardad.RewardAdManager

/** A screen of the style feature, with the manager of its reward ad (expand.DeferredAction kind 4). */
interface StyleHost {
    val adController: RewardAdManager
}
