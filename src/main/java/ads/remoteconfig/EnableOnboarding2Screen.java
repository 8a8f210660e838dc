/*
 * Defines the shared boolean config key "enable_onb2_screen", reached through INSTANCE, with
 * default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class EnableOnboarding2Screen extends BooleanConfigKey {

    public EnableOnboarding2Screen(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final EnableOnboarding2Screen INSTANCE = new EnableOnboarding2Screen("enable_onb2_screen", true);
}
