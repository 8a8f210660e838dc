/*
 * Defines the shared boolean config key "show_102_spl_n_inter_high1", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show102SplashNInterHigh1 extends BooleanConfigKey {

    public Show102SplashNInterHigh1(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show102SplashNInterHigh1 INSTANCE = new Show102SplashNInterHigh1("show_102_spl_n_inter_high1", true);
}
