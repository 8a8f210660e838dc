package remoteads

/** The remote ad settings ads.AdManager takes from Koin (injected lazily; no member is read). */
class RemoteAdConfig
