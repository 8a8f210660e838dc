/*
 * Defines the shared boolean config key "enable_btn_lfo", reached through INSTANCE, with default
 * true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class EnableButtonLfo extends BooleanConfigKey {

    public EnableButtonLfo(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final EnableButtonLfo INSTANCE = new EnableButtonLfo("enable_btn_lfo", true);
}
