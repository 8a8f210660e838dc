/*
 * Defines the shared boolean config key "show_106_spl_o_native_high1", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show106SplashONativeHigh1 extends BooleanConfigKey {

    public Show106SplashONativeHigh1(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show106SplashONativeHigh1 INSTANCE = new Show106SplashONativeHigh1("show_106_spl_o_native_high1", true);
}
