/*
 * Sends the current image path, or an empty string when it is null, together with isSaved.
 */
package app.erase

suspend fun EraseViewModel.emitPathCoroutine() {
    val path = imagePath
    eventChannel.send(GenerateStatus(path ?: "", isSaved))
}
