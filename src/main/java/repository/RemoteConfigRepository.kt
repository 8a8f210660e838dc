package repository

/**
 * The beautify feature's remote config: fetchSettings fetches the remote values (the service key,
 * the beauty style list) and answers whether the fetch succeeded.
 */
interface RemoteConfigRepository {
    suspend fun fetchSettings(): Boolean
}
