/*
 * Defines the shared boolean config key "show_302_onb2_n_nativefullscreen", reached through
 * INSTANCE, with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show302Onboarding2NativeFullscreen extends BooleanConfigKey {

    public Show302Onboarding2NativeFullscreen(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show302Onboarding2NativeFullscreen INSTANCE = new Show302Onboarding2NativeFullscreen("show_302_onb2_n_nativefullscreen", true);
}
