/*
 * Defines the shared boolean config key "show_201_lfo1_n_native", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show201Lfo1Native extends BooleanConfigKey {

    public Show201Lfo1Native(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show201Lfo1Native INSTANCE = new Show201Lfo1Native("show_201_lfo1_n_native", true);
}
