/*
 * Defines the shared string config key "splash_inter_high_n_id", reached through INSTANCE; no
 * default is passed.
 */
package ads.remoteconfig;

import app.remoteconfig.StringConfigKey;

public final class SplashInterHighNId extends StringConfigKey {

    public SplashInterHighNId(String name) {
        super(name);
    }

    public static final SplashInterHighNId INSTANCE = new SplashInterHighNId("splash_inter_high_n_id");
}
