/*
 * Wraps one restore-screen step as a no-argument function chosen by an integer kind, so one class
 * can serve as several lazy or callback bodies.
 */
package app.restore

import app.di2.InterstitialProvider
import com.zallalio.restore.internal.ui.activity.RestoreActivity
import androidx.lifecycle.ViewModelProvider
import restore.RestoreViewModel
import restore.ReportAction
import restore.RetryAction
import restore.StartAction
import restore.CloseAction
import restore.ContinueAction
import restore.BackAction

class RestoreActionFactory(private val activity: RestoreActivity, private val kind: Int) : () -> Any {
    /**
     * Kind 0 builds the RestoreViewModel through the provider's shared factory. Kinds 1 to 5 send
     * Start, Back, Retry, Close and Continue to the activity's view model, and any other kind
     * sends Report.
     */
    override fun invoke(): Any = when (kind) {
        0 -> ViewModelProvider(activity.viewModelStore, InterstitialProvider.factoryHolder.value.factory, activity.defaultViewModelCreationExtras).get(RestoreViewModel::class)
        1 -> activity.viewModelLazy.value.handleIntent(StartAction)
        2 -> activity.viewModelLazy.value.handleIntent(BackAction)
        3 -> activity.viewModelLazy.value.handleIntent(RetryAction)
        4 -> activity.viewModelLazy.value.handleIntent(CloseAction)
        5 -> activity.viewModelLazy.value.handleIntent(ContinueAction)
        else -> activity.viewModelLazy.value.handleIntent(ReportAction)
    }
}
