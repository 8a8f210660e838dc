/*
 * Defines the shared boolean config key "btn_skip_ads_ob4", reached through INSTANCE, with default
 * true passed to BooleanConfigKey.
 */
package ads.remoteconfig;

import app.remoteconfig.BooleanConfigKey;

public final class ButtonSkipAdsOnboarding4 extends BooleanConfigKey {

    public ButtonSkipAdsOnboarding4(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public static final ButtonSkipAdsOnboarding4 INSTANCE = new ButtonSkipAdsOnboarding4("btn_skip_ads_ob4", true);
}
