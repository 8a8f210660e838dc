/*
 * Defines the shared boolean config key "show_102_spl_n_inter", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show102SplashNInter extends BooleanConfigKey {

    public Show102SplashNInter(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show102SplashNInter INSTANCE = new Show102SplashNInter("show_102_spl_n_inter", true);
}
