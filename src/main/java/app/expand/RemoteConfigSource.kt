package app.expand

/**
 * Where the expand feature gets its remote settings (the service API key, reward flags and free
 * generations). Callers cast to RemoteConfigSourceImpl for the fetch, so the type itself declares
 * nothing.
 */
interface RemoteConfigSource
