/*
 * Each constant gives ContentDialogFragment its title, message, main-button and second-button
 * strings. The fragment reads the constant from its arguments, and that works because enums are
 * Serializable.
 */
package dialog

import com.elrino.aisupercam.R

/** What a ContentDialogFragment asks: its title, message and the two button texts (string resources). */
enum class ContentDialogType(val title: Int, val message: Int, val positiveText: Int, val negativeText: Int) {
    GotoSetting(R.string.dialog_goto_setting_title, R.string.dialog_goto_setting_message, R.string.dialog_goto_setting, R.string.dialog_cancel),
    SERVICE(R.string.dialog_service_title, R.string.dialog_service_message, R.string.dialog_try_again, R.string.dialog_cancel),
    /**
     * The main button, which calls onClickAd, shows the cancel text here. The second button, which
     * calls onClickCancel, shows try again.
     */
    ServiceFailure(R.string.dialog_service_title, R.string.dialog_service_failure_message, R.string.dialog_cancel, R.string.dialog_try_again),
    ShowAdsReward(R.string.dialog_reward_title, R.string.dialog_reward_message, R.string.dialog_watch_ad, R.string.dialog_cancel),
    WatchAdsToGen(R.string.dialog_reward_title, R.string.dialog_watch_ads_to_gen_message, R.string.dialog_watch_ad, R.string.dialog_cancel),
    /**
     * Uses the same four strings as WatchAdsToGen; only the constant differs.
     */
    GeneratePhoto(R.string.dialog_reward_title, R.string.dialog_watch_ads_to_gen_message, R.string.dialog_watch_ad, R.string.dialog_cancel),
    ChangePhoto(R.string.dialog_change_photo_title, R.string.dialog_change_photo_message, R.string.dialog_change_photo, R.string.dialog_cancel),
    RemoveWatermark(R.string.dialog_reward_title, R.string.dialog_remove_watermark_message, R.string.dialog_watch_ad, R.string.dialog_cancel),
    DownloadNow(R.string.dialog_reward_title, R.string.dialog_download_message, R.string.dialog_watch_ad, R.string.dialog_cancel),
    /**
     * Same strings and button order as ServiceFailure.
     */
    SERVICE_ERROR(R.string.dialog_service_title, R.string.dialog_service_failure_message, R.string.dialog_cancel, R.string.dialog_try_again),
    ConfirmExpand(R.string.dialog_confirm_expand_title, R.string.dialog_confirm_expand_message, R.string.dialog_confirm_expand, R.string.dialog_cancel),
}
