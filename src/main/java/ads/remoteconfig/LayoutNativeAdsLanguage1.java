/*
 * Defines the shared enum config key "layout_native_ads_language_1", reached through INSTANCE,
 * whose default passed to EnumConfigKey is LayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.LayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class LayoutNativeAdsLanguage1 extends EnumConfigKey {

    public LayoutNativeAdsLanguage1(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final LayoutNativeAdsLanguage1 INSTANCE = new LayoutNativeAdsLanguage1("layout_native_ads_language_1", LayoutType.LAYOUT_1);
}
