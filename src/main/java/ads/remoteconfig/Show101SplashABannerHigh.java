/*
 * Defines the shared boolean config key "show_101_spl_a_banner_high", reached through INSTANCE,
 * with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show101SplashABannerHigh extends BooleanConfigKey {

    public Show101SplashABannerHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show101SplashABannerHigh INSTANCE = new Show101SplashABannerHigh("show_101_spl_a_banner_high", true);
}
