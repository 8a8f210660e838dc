/*
 * Defines the shared boolean config key "btn_skip_ads_ob2", reached through INSTANCE, with default
 * true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class ButtonSkipAdsOnboarding2 extends BooleanConfigKey {

    public ButtonSkipAdsOnboarding2(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final ButtonSkipAdsOnboarding2 INSTANCE = new ButtonSkipAdsOnboarding2("btn_skip_ads_ob2", true);
}
