/*
 * Defines the shared enum config key "layout_onb4_screen", reached through INSTANCE, whose default
 * passed to EnumConfigKey is OnboardingLayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.OnboardingLayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class Onboarding4ScreenLayout extends EnumConfigKey {

    public Onboarding4ScreenLayout(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final Onboarding4ScreenLayout INSTANCE = new Onboarding4ScreenLayout("layout_onb4_screen", OnboardingLayoutType.LAYOUT_1);
}
