/*
 * Defines the shared boolean config key "show_106_spl_o_native", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show106SplashONative extends BooleanConfigKey {

    public Show106SplashONative(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show106SplashONative INSTANCE = new Show106SplashONative("show_106_spl_o_native", true);
}
