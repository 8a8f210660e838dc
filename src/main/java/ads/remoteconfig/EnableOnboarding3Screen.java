/*
 * Defines the shared boolean config key "enable_onb3_screen", reached through INSTANCE, with
 * default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class EnableOnboarding3Screen extends BooleanConfigKey {

    public EnableOnboarding3Screen(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final EnableOnboarding3Screen INSTANCE = new EnableOnboarding3Screen("enable_onb3_screen", true);
}
