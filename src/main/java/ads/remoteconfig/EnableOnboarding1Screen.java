/*
 * Defines the shared boolean config key "enable_onb1_screen", reached through INSTANCE, with
 * default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class EnableOnboarding1Screen extends BooleanConfigKey {

    public EnableOnboarding1Screen(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final EnableOnboarding1Screen INSTANCE = new EnableOnboarding1Screen("enable_onb1_screen", true);
}
