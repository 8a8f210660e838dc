/*
 * Defines the shared boolean config key "show_301_onb1_n_native_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show301Onboarding1NativeHigh extends BooleanConfigKey {

    public Show301Onboarding1NativeHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show301Onboarding1NativeHigh INSTANCE = new Show301Onboarding1NativeHigh("show_301_onb1_n_native_high", true);
}
