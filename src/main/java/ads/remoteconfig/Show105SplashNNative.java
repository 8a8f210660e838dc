/*
 * Defines the shared boolean config key "show_105_spl_n_native", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show105SplashNNative extends BooleanConfigKey {

    public Show105SplashNNative(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show105SplashNNative INSTANCE = new Show105SplashNNative("show_105_spl_n_native", true);
}
