/*
 * Defines the shared string config key "splash_inter_high1_n_id", reached through INSTANCE; no
 * default is passed.
 */
package ads.remoteconfig;

import app.remoteconfig.StringConfigKey;

public final class SplashInterHigh1NId extends StringConfigKey {

    public SplashInterHigh1NId(String name) {
        super(name);
    }

    public static final SplashInterHigh1NId INSTANCE = new SplashInterHigh1NId("splash_inter_high1_n_id");
}
