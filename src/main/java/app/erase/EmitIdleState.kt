/*
 * Sends IdleEvent through the view model's intent channel, suspending until it is accepted.
 */
package app.erase

internal suspend fun EraseViewModel.emitIdleState() = intentChannel.send(IdleEvent)
