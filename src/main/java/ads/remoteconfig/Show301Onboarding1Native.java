/*
 * Defines the shared boolean config key "show_301_onb1_n_native", reached through INSTANCE, with
 * default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show301Onboarding1Native extends BooleanConfigKey {

    public Show301Onboarding1Native(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show301Onboarding1Native INSTANCE = new Show301Onboarding1Native("show_301_onb1_n_native", true);
}
