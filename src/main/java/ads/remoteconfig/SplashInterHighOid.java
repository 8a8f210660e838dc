/*
 * Defines the shared string config key "splash_inter_high_o_id", reached through INSTANCE; no
 * default is passed.
 */
package ads.remoteconfig;

import app.remoteconfig.StringConfigKey;

public final class SplashInterHighOid extends StringConfigKey {

    public SplashInterHighOid(String name) {
        super(name);
    }

    public static final SplashInterHighOid INSTANCE = new SplashInterHighOid("splash_inter_high_o_id");
}
