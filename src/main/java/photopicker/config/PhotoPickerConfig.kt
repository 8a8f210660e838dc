/*
 * Bundles the picker's UI settings, system settings and an optional native-ad request context,
 * which may be null.
 */
package photopicker.config

import ads.AdRequestContext

data class PhotoPickerConfig(
    val uiConfig: PhotoPickerUIConfig,
    val systemConfig: PhotoPickerSystemConfig,
    val nativeAdsConfig: AdRequestContext?
)
