/*
 * Defines the shared enum config key "layout_onb2_screen", reached through INSTANCE, whose default
 * passed to EnumConfigKey is OnboardingLayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.OnboardingLayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class LayoutOnboarding2Screen extends EnumConfigKey {

    public LayoutOnboarding2Screen(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final LayoutOnboarding2Screen INSTANCE = new LayoutOnboarding2Screen("layout_onb2_screen", OnboardingLayoutType.LAYOUT_1);
}
