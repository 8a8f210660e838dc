/*
 * Defines the shared boolean config key "show_106_spl_o_native_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show106SplashONativeHigh extends BooleanConfigKey {

    public Show106SplashONativeHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show106SplashONativeHigh INSTANCE = new Show106SplashONativeHigh("show_106_spl_o_native_high", true);
}
