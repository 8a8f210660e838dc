/*
 * Defines the shared string config key "splash_inter_n_id", reached through INSTANCE; no default
 * is passed.
 */
package ads.remoteconfig;

import app.remoteconfig.StringConfigKey;

public final class SplashInterNId extends StringConfigKey {

    public SplashInterNId(String name) {
        super(name);
    }

    public static final SplashInterNId INSTANCE = new SplashInterNId("splash_inter_n_id");
}
