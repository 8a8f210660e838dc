/*
 * Defines the shared enum config key "layout_native_ads_splash", reached through INSTANCE, whose
 * default passed to EnumConfigKey is LayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.LayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class LayoutNativeAdsSplash extends EnumConfigKey {

    public LayoutNativeAdsSplash(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final LayoutNativeAdsSplash INSTANCE = new LayoutNativeAdsSplash("layout_native_ads_splash", LayoutType.LAYOUT_1);
}
