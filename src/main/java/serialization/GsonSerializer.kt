package serialization

import com.google.gson.Gson

/** Writes and reads the data store's values as JSON. */
class GsonSerializer(val gson: Gson) {
    fun <T> read(json: String, type: Class<T>): T = gson.fromJson(json, type)

    fun write(value: Any?): String = gson.toJson(value)
}
