/*
 * Defines the shared boolean config key "show_303_onb3_n_native_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show303Onboarding3NativeHigh extends BooleanConfigKey {

    public Show303Onboarding3NativeHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show303Onboarding3NativeHigh INSTANCE = new Show303Onboarding3NativeHigh("show_303_onb3_n_native_high", true);
}
