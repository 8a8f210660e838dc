/*
 * Defines the shared enum config key "layout_button_lfo", reached through INSTANCE, whose default
 * passed to EnumConfigKey is LayoutType.LAYOUT_1.
 */
package ads.remoteconfig;

import app.remoteconfig.EnumConfigKey;
import app.remoteconfig.LayoutType;
import app.remoteconfig.value.ConfigEnumValue;

public final class LayoutButtonLfo extends EnumConfigKey {

    public LayoutButtonLfo(String name, ConfigEnumValue defaultValue) {
        super(name, defaultValue);
    }

    public static final LayoutButtonLfo INSTANCE = new LayoutButtonLfo("layout_button_lfo", LayoutType.LAYOUT_1);
}
