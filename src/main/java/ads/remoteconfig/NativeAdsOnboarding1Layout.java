/*
 * Defines the shared enum config key "layout_native_ads_onb1", reached through INSTANCE, whose
 * default passed to EnumConfigKey is LayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.LayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class NativeAdsOnboarding1Layout extends EnumConfigKey {

    public NativeAdsOnboarding1Layout(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final NativeAdsOnboarding1Layout INSTANCE = new NativeAdsOnboarding1Layout("layout_native_ads_onb1", LayoutType.LAYOUT_1);
}
