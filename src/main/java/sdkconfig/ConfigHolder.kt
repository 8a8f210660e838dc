package sdkconfig

import app.config4.UiConfig

/**
 * The fitting module's set-up (FittingSdkFacade.config): its UI config (app.config4.UiConfig, the
 * watermark title) and its reward-ad config (app.config4.IdAdsRewardConfig); null when the host
 * gives none.
 */
class ConfigHolder(
    val uiConfig: UiConfig? = null,
    val adsRewardConfig: Any? = null,
    /** The photo picker's UI config (pickphoto.PickPhotoConfigLambda); null keeps the bundled look. */
    val value: app.config4.PhotoPickerUiConfig? = null,
) {
    /** The UI config under the name the dispatchers read it by. */
    val data: UiConfig? get() = uiConfig

    /** The UI config as the fitting list adapter reads it (FittingConfigStore.config.content). */
    val content: UiConfig? get() = uiConfig
}
