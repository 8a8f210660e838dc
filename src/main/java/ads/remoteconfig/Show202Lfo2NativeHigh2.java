/*
 * Defines the shared boolean config key "show_202_lfo2_n_native_high2", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show202Lfo2NativeHigh2 extends BooleanConfigKey {

    public Show202Lfo2NativeHigh2(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show202Lfo2NativeHigh2 INSTANCE = new Show202Lfo2NativeHigh2("show_202_lfo2_n_native_high2", true);
}
