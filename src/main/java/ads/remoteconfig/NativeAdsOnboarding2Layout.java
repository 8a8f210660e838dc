/*
 * Defines the shared enum config key "layout_native_ads_onb2", reached through INSTANCE, whose
 * default passed to EnumConfigKey is LayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.LayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class NativeAdsOnboarding2Layout extends EnumConfigKey {

    public NativeAdsOnboarding2Layout(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final NativeAdsOnboarding2Layout INSTANCE = new NativeAdsOnboarding2Layout("layout_native_ads_onb2", LayoutType.LAYOUT_1);
}
