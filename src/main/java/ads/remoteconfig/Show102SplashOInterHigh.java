/*
 * Defines the shared boolean config key "show_102_spl_o_inter_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show102SplashOInterHigh extends BooleanConfigKey {

    public Show102SplashOInterHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show102SplashOInterHigh INSTANCE = new Show102SplashOInterHigh("show_102_spl_o_inter_high", true);
}
