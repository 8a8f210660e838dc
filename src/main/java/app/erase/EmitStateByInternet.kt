/*
 * Sends ProceedWithAd when shouldShowRewardAd() is true, otherwise ProceedWithoutAd.
 */
package app.erase

internal suspend fun EraseViewModel.emitStateByInternet() {
        if (!shouldShowRewardAd()) {
            intentChannel.send(ProceedWithoutAd)
        } else {
            intentChannel.send(ProceedWithAd)
        }
    }
