/*
 * Defines the shared boolean config key "show_101_spl_a_banner", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show101SplashABanner extends BooleanConfigKey {

    public Show101SplashABanner(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show101SplashABanner INSTANCE = new Show101SplashABanner("show_101_spl_a_banner", true);
}
