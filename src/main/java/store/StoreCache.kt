package store

/** In-memory copies of values read from the data store, by key. */
class StoreCache {
    private val values = HashMap<String, Any?>()

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any?) {
        values[key] = value
    }
}
