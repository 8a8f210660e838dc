/*
 * Sends a single WaitSignal event through the view model's event channel.
 */
package expand

suspend fun ExpandViewModel.expandWait() {
    eventChannel.send(WaitSignal)
}
