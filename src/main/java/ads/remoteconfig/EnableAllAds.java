/*
 * Defines the shared boolean config key "enable_all_ads", reached through INSTANCE, with default
 * true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class EnableAllAds extends BooleanConfigKey {

    public EnableAllAds(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final EnableAllAds INSTANCE = new EnableAllAds("enable_all_ads", true);
}
