package ads.remoteconfig;

public abstract class ConfigKeys {
    /**
     * The same SettingsStore.INSTANCE reference is shared by every caller.
     */
    public static final SettingsStore DEFAULT_KEYS = SettingsStore.INSTANCE;

    /** The screens ("home", ...) that show the subscription icon. */
    public static final String SUB_ICON_SCREENS = "sub_icon_screens";
}
