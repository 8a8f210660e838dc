package ads.remoteconfig;

public abstract class ConfigKeys {
    /**
     * The same SettingsStore.INSTANCE reference is shared by every caller.
     */
    public static final SettingsStore DEFAULT_KEYS = SettingsStore.INSTANCE;

    /** The screens ("home", ...) that show the subscription icon: a billing remote config key, none by default. */
    public static final remoteconfig.StringFlag SUB_ICON_SCREENS = new remoteconfig.StringFlag("sub_icon_screens", "") { };
}
