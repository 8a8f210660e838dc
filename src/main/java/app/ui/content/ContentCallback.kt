package app.ui.content

import dialog.ContentDialogType

/**
 * What a ContentDialog asks and runs: [onWatchAd] on its main button, [onCancel] on cancel; [kind]
 * 1 is the feature hub's download behind a reward ad.
 */
class ContentCallback(val onWatchAd: () -> Unit, val kind: Int, val onCancel: () -> Any?) {
    val content: ContentDialogType
        get() = if (kind == 1) ContentDialogType.DownloadNow else ContentDialogType.ShowAdsReward
}
