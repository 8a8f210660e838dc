/*
 * Defines the shared boolean config key "enable_language_dup", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class EnableLanguageDup extends BooleanConfigKey {

    public EnableLanguageDup(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final EnableLanguageDup INSTANCE = new EnableLanguageDup("enable_language_dup", true);
}
