/*
 * Defines the shared boolean config key "show_303_onb3_n_native_high2", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show303Onboarding3NativeHigh2 extends BooleanConfigKey {

    public Show303Onboarding3NativeHigh2(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show303Onboarding3NativeHigh2 INSTANCE = new Show303Onboarding3NativeHigh2("show_303_onb3_n_native_high2", true);
}
