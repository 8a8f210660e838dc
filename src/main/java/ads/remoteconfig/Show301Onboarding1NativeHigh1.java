/*
 * Defines the shared boolean config key "show_301_onb1_n_native_high1", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show301Onboarding1NativeHigh1 extends BooleanConfigKey {

    public Show301Onboarding1NativeHigh1(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show301Onboarding1NativeHigh1 INSTANCE = new Show301Onboarding1NativeHigh1("show_301_onb1_n_native_high1", true);
}
