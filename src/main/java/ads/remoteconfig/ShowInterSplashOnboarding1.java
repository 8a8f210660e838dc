/*
 * Defines the shared boolean config key "show_inter_splash_ob1", reached through INSTANCE, with
 * default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class ShowInterSplashOnboarding1 extends BooleanConfigKey {

    public ShowInterSplashOnboarding1(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final ShowInterSplashOnboarding1 INSTANCE = new ShowInterSplashOnboarding1("show_inter_splash_ob1", true);
}
