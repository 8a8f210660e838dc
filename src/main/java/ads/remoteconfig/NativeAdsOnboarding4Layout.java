/*
 * Defines the shared enum config key "layout_native_ads_onb4", reached through INSTANCE, whose
 * default passed to EnumConfigKey is LayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.LayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class NativeAdsOnboarding4Layout extends EnumConfigKey {

    public NativeAdsOnboarding4Layout(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final NativeAdsOnboarding4Layout INSTANCE = new NativeAdsOnboarding4Layout("layout_native_ads_onb4", LayoutType.LAYOUT_1);
}
