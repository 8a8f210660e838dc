package convert

import com.google.gson.Gson

/**
 * The JSON converter StyleDeps hands to StyleListLoader: parser.find(type, json) reads json into
 * type, and gives null for empty or unparseable text (the loader then emits an empty list).
 */
class ConvertExt(val parser: Parser = Parser()) {
    class Parser(private val gson: Gson = Gson()) {
        fun find(type: Class<*>, json: String): Any? =
            if (json.isBlank()) null else try {
                gson.fromJson(json, type)
            } catch (e: RuntimeException) {
                null
            }
    }
}
