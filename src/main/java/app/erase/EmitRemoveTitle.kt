/*
 * Queues an email-report intent to the configured feedback address, with the app name plus " -
 * Remove" as subject and an unset resultPath sent as an empty path.
 */
package app.erase

import config.AdManagerProvider

internal suspend fun EraseViewModel.emitRemoveTitle() {
        intentChannel.send(
            OpenEmailReport(
                toEmail = AdManagerProvider.config().feedbackEmail(),
                filePath = resultPath.orEmpty(),
                subject = "${AdManagerProvider.config().appName()} - Remove",
            ),
        )
    }
