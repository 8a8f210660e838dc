/*
 * Defines the shared boolean config key "show_201_lfo1_n_native_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show201Lfo1NativeHigh extends BooleanConfigKey {

    public Show201Lfo1NativeHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show201Lfo1NativeHigh INSTANCE = new Show201Lfo1NativeHigh("show_201_lfo1_n_native_high", true);
}
