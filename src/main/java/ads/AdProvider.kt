package ads

/** The ad provider app.di5.ModuleProvider id 18 creates. */
class AdProvider
