/*
 * Defines the shared boolean config key "show_lfo2_native_onboard", reached through INSTANCE, with
 * default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class ShowLfo2NativeOnboard extends BooleanConfigKey {

    public ShowLfo2NativeOnboard(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final ShowLfo2NativeOnboard INSTANCE = new ShowLfo2NativeOnboard("show_lfo2_native_onboard", true);
}
