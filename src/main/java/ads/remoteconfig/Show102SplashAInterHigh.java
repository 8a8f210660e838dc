/*
 * Defines the shared boolean config key "show_102_spl_a_inter_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show102SplashAInterHigh extends BooleanConfigKey {

    public Show102SplashAInterHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show102SplashAInterHigh INSTANCE = new Show102SplashAInterHigh("show_102_spl_a_inter_high", true);
}
