/*
 * Defines the shared boolean config key "show_105_spl_n_native_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show105SplashNNativeHigh extends BooleanConfigKey {

    public Show105SplashNNativeHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show105SplashNNativeHigh INSTANCE = new Show105SplashNNativeHigh("show_105_spl_n_native_high", true);
}
