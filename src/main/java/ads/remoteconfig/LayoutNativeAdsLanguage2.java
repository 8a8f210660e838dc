/*
 * Defines the shared enum config key "layout_native_ads_language_2", reached through INSTANCE,
 * whose default passed to EnumConfigKey is LayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.LayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class LayoutNativeAdsLanguage2 extends EnumConfigKey {

    public LayoutNativeAdsLanguage2(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final LayoutNativeAdsLanguage2 INSTANCE = new LayoutNativeAdsLanguage2("layout_native_ads_language_2", LayoutType.LAYOUT_1);
}
