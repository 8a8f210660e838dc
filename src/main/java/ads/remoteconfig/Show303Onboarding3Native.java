/*
 * Defines the shared boolean config key "show_303_onb3_n_native", reached through INSTANCE, with
 * default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show303Onboarding3Native extends BooleanConfigKey {

    public Show303Onboarding3Native(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show303Onboarding3Native INSTANCE = new Show303Onboarding3Native("show_303_onb3_n_native", true);
}
