/*
 * Defines the shared boolean config key "show_302_onb2_n_nativefullscreen_high", reached through
 * INSTANCE, with default true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class Show302Onboarding2NativeFullscreenHigh extends BooleanConfigKey {

    public Show302Onboarding2NativeFullscreenHigh(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final Show302Onboarding2NativeFullscreenHigh INSTANCE = new Show302Onboarding2NativeFullscreenHigh("show_302_onb2_n_nativefullscreen_high", true);
}
