package flags

/** The feature flags app.di5.ModuleProvider id 19 creates. */
class FeatureFlags
