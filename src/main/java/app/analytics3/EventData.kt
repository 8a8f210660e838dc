/*
 * Holds an event whose name is fixed to "generate", so equality and hashing depend only on params.
 * toString prints that name plus the params as comma-joined key:value pairs.
 */
package app.analytics3

class EventData(
    val params: Map<String, Any?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventData) return false

        if ("generate" != "generate") return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with the constant name to match equals; empty params give 31 *
        // "generate".hashCode() + 0.
        var result = "generate".hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        return buildString {
            append("eventName")
            append("(")
            append("generate")
            append("), ")
            append("params")
            append("(")
            // Every key must be a String, or the ActionHandler(0) transform throws
            // ClassCastException.
            append(
                params.entries.joinToString(
                    ",",
                    transform = ActionHandler(0) as (Map.Entry<String, Any?>) -> CharSequence
                )
            )
            append(")")
        }
    }
}
