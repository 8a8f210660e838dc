/*
 * Queues the ShowReportAction2 event on the view model's channel asynchronously.
 */
package app.fitting.edit

import kotlinx.coroutines.launch

fun FittingViewModel.sendShowReportAction() {
    scope.launch { eventChannel.send(ShowReportAction2) }
}
