/*
 * Defines the shared boolean config key "show_304_onb4_n_nativefullscreen", reached through
 * INSTANCE, with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show304Onboarding4NativeFullscreen extends BooleanConfigKey {

    public Show304Onboarding4NativeFullscreen(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show304Onboarding4NativeFullscreen INSTANCE = new Show304Onboarding4NativeFullscreen("show_304_onb4_n_nativefullscreen", true);
}
