/*
 * Defines the shared string config key "list_language", reached through INSTANCE; no default is
 * passed.
 */
package ads.remoteconfig;

import app.remoteconfig.StringConfigKey;

public final class LanguageListConfig extends StringConfigKey {

    public LanguageListConfig(String name) {
        super(name);
    }

    public static final LanguageListConfig INSTANCE = new LanguageListConfig("list_language");
}
