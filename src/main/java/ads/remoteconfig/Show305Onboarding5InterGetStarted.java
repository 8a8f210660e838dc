/*
 * Defines the shared boolean config key "show_305_onb5_n_intergetstarted", reached through
 * INSTANCE, with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show305Onboarding5InterGetStarted extends BooleanConfigKey {

    public Show305Onboarding5InterGetStarted(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show305Onboarding5InterGetStarted INSTANCE = new Show305Onboarding5InterGetStarted("show_305_onb5_n_intergetstarted", true);
}
