package featureflags

/** Bound by the host in Koin; AppModule hands it to AppServices. */
interface FeatureFlags
