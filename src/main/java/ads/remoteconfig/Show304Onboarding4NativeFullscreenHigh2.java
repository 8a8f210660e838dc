/*
 * Defines the shared boolean config key "show_304_onb4_n_nativefullscreen_high2", reached through
 * INSTANCE, with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show304Onboarding4NativeFullscreenHigh2 extends BooleanConfigKey {

    public Show304Onboarding4NativeFullscreenHigh2(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show304Onboarding4NativeFullscreenHigh2 INSTANCE = new Show304Onboarding4NativeFullscreenHigh2("show_304_onb4_n_nativefullscreen_high2", true);
}
