/*
 * Defines the shared enum config key "layout_onb1_screen", reached through INSTANCE, whose default
 * passed to EnumConfigKey is OnboardingLayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.OnboardingLayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class LayoutOnboarding1Screen extends EnumConfigKey {

    public LayoutOnboarding1Screen(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final LayoutOnboarding1Screen INSTANCE = new LayoutOnboarding1Screen("layout_onb1_screen", OnboardingLayoutType.LAYOUT_1);
}
