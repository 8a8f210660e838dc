/*
 * Defines the shared boolean config key "show_202_lfo2_n_native", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show202Lfo2Native extends BooleanConfigKey {

    public Show202Lfo2Native(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show202Lfo2Native INSTANCE = new Show202Lfo2Native("show_202_lfo2_n_native", true);
}
