/*
 * Defines the shared boolean config key "show_302_onb2_n_nativefullscreen_high2", reached through
 * INSTANCE, with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show302Onboarding2NativeFullscreenHigh2 extends BooleanConfigKey {

    public Show302Onboarding2NativeFullscreenHigh2(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show302Onboarding2NativeFullscreenHigh2 INSTANCE = new Show302Onboarding2NativeFullscreenHigh2("show_302_onb2_n_nativefullscreen_high2", true);
}
