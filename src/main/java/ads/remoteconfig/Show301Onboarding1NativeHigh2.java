/*
 * Defines the shared boolean config key "show_301_onb1_n_native_high2", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show301Onboarding1NativeHigh2 extends BooleanConfigKey {

    public Show301Onboarding1NativeHigh2(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show301Onboarding1NativeHigh2 INSTANCE = new Show301Onboarding1NativeHigh2("show_301_onb1_n_native_high2", true);
}
