/*
 * Defines the shared boolean config key "show_201_lfo1_n_native_high1", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show201Lfo1NativeHigh1 extends BooleanConfigKey {

    public Show201Lfo1NativeHigh1(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show201Lfo1NativeHigh1 INSTANCE = new Show201Lfo1NativeHigh1("show_201_lfo1_n_native_high1", true);
}
