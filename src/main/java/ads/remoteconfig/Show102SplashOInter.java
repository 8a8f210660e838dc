/*
 * Defines the shared boolean config key "show_102_spl_o_inter", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show102SplashOInter extends BooleanConfigKey {

    public Show102SplashOInter(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show102SplashOInter INSTANCE = new Show102SplashOInter("show_102_spl_o_inter", true);
}
