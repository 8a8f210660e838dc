/*
 * Defines the shared boolean config key "show_102_spl_a_inter", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show102SplashAInter extends BooleanConfigKey {

    public Show102SplashAInter(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show102SplashAInter INSTANCE = new Show102SplashAInter("show_102_spl_a_inter", true);
}
