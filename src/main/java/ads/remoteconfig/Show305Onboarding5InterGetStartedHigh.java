/*
 * Defines the shared boolean config key "show_305_onb5_n_intergetstarted_high", reached through
 * INSTANCE, with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show305Onboarding5InterGetStartedHigh extends BooleanConfigKey {

    public Show305Onboarding5InterGetStartedHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show305Onboarding5InterGetStartedHigh INSTANCE = new Show305Onboarding5InterGetStartedHigh("show_305_onb5_n_intergetstarted_high", true);
}
