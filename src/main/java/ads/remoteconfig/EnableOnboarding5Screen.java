/*
 * Defines the shared boolean config key "enable_onb5_screen", reached through INSTANCE, with
 * default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class EnableOnboarding5Screen extends BooleanConfigKey {

    public EnableOnboarding5Screen(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final EnableOnboarding5Screen INSTANCE = new EnableOnboarding5Screen("enable_onb5_screen", true);
}
