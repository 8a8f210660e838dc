package tracking

/** The host's tracking configuration for the pro SDK (ProSdk.config, replaced on each set-up). */
interface TrackingConfig
