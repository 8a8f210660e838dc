/*
 * Defines the shared boolean config key "show_102_spl_n_inter_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show102SplashNInterHigh extends BooleanConfigKey {

    public Show102SplashNInterHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show102SplashNInterHigh INSTANCE = new Show102SplashNInterHigh("show_102_spl_n_inter_high", true);
}
