/*
 * Defines the shared boolean config key "pass_lfo_criteria", reached through INSTANCE, with
 * default false.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class PassLfoCriteria extends BooleanConfigKey {

    public PassLfoCriteria(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final PassLfoCriteria INSTANCE = new PassLfoCriteria("pass_lfo_criteria", false);
}
