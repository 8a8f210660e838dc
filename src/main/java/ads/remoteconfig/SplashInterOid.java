/*
 * Defines the shared string config key "splash_inter_o_id", reached through INSTANCE; no default
 * is passed.
 */
package ads.remoteconfig;

import app.remoteconfig.StringConfigKey;

public final class SplashInterOid extends StringConfigKey {

    public SplashInterOid(String name) {
        super(name);
    }

    public static final SplashInterOid INSTANCE = new SplashInterOid("splash_inter_o_id");
}
