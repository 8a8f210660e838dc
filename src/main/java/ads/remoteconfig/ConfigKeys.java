package ads.remoteconfig;

public abstract class ConfigKeys {
    /**
     * The same SettingsStore.INSTANCE reference is shared by every caller.
     */
    public static final SettingsStore DEFAULT_KEYS = SettingsStore.INSTANCE;
}
