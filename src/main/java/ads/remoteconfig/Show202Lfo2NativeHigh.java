/*
 * Defines the shared boolean config key "show_202_lfo2_n_native_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show202Lfo2NativeHigh extends BooleanConfigKey {

    public Show202Lfo2NativeHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show202Lfo2NativeHigh INSTANCE = new Show202Lfo2NativeHigh("show_202_lfo2_n_native_high", true);
}
