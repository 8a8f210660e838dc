/*
 * Subclasses BeautifyViewModel only to supply its failure hook; every constructor argument, which
 * beautifyModule's viewModel definition resolves from Koin, is passed through unchanged.
 */
package beautify

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import ads.AdManager
import repository.ApiRepository
import repository.BeautifyPlusRepository
import repository.EventTracker
import repository.SharedPrefRepository

/** The beautify screen's view model (BeldeRaActivityV2): a failed generation is logged. */
class BeautifyScreen(
    savedStateHandle: SavedStateHandle,
    beautifyPlusRepo: BeautifyPlusRepository,
    apiRepo: ApiRepository,
    sharedPrefRepo: SharedPrefRepository,
    eventTracker: EventTracker,
    rewardAdUtils: AdManager,
    context: Context,
) : BeautifyViewModel(savedStateHandle, beautifyPlusRepo, apiRepo, sharedPrefRepo, eventTracker, rewardAdUtils, context) {
    override fun onGenerateError(error: Throwable, isGenWithReward: Boolean) {
        // Passing error as the third argument logs its stack trace too; the reward flag in the
        // message separates rewarded attempts from free ones.
        Log.e("BeautifyScreen", "generate failed (reward: $isGenWithReward)", error)
    }
}
