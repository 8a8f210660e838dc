/*
 * Defines the shared boolean config key "enable_onb4_screen", reached through INSTANCE, with
 * default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class EnableOnboarding4Screen extends BooleanConfigKey {

    public EnableOnboarding4Screen(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final EnableOnboarding4Screen INSTANCE = new EnableOnboarding4Screen("enable_onb4_screen", true);
}
