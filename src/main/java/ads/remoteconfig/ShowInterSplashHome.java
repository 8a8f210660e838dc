/*
 * Defines the shared boolean config key "show_inter_splash_home", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class ShowInterSplashHome extends BooleanConfigKey {

    public ShowInterSplashHome(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final ShowInterSplashHome INSTANCE = new ShowInterSplashHome("show_inter_splash_home", true);
}
