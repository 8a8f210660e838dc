/*
 * Defines the shared boolean config key "splash_banner_change", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class SplashBannerChange extends BooleanConfigKey {

    public SplashBannerChange(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final SplashBannerChange INSTANCE = new SplashBannerChange("splash_banner_change", true);
}
