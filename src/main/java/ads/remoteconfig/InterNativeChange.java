/*
 * Defines the shared boolean config key "inter_native_change", reached through INSTANCE, with
 * default true.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class InterNativeChange extends BooleanConfigKey {

    public InterNativeChange(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final InterNativeChange INSTANCE = new InterNativeChange("inter_native_change", true);
}
