package ads

/**
 * The native-ad settings a screen hands to the photo picker (PhotoPickerConfig.nativeAdsConfig);
 * null means the picker shows no native ad. No member is read by the code in the build.
 */
interface AdRequestContext
