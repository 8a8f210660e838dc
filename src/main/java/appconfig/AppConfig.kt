package appconfig

/** The app config the host binds in Koin; AppModule hands it to AppServices. */
interface AppConfig
