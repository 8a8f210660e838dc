/*
 * Defines the shared boolean config key "splash_inter_change", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class SplashInterChange extends BooleanConfigKey {

    public SplashInterChange(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final SplashInterChange INSTANCE = new SplashInterChange("splash_inter_change", true);
}
