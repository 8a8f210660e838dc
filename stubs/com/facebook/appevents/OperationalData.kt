// Stand-in for the Facebook SDK's com.facebook.appevents.OperationalData (facebook-core 18);
// the registry here serves facebook-core up to 17.0.0, which has no operational data.
package com.facebook.appevents

/**
 * Event parameters kept apart from the custom event parameters, by kind. parameterClassification
 * gives for each kind the keys that are operational only (first) and the keys that are both
 * operational and custom (second); it is empty here, so every key counts as custom.
 */
class OperationalData {
    private val parameters = HashMap<OperationalDataEnum, MutableMap<String, Any>>()

    fun addParameter(type: OperationalDataEnum, key: String, value: Any) {
        parameters.getOrPut(type) { LinkedHashMap() }[key] = value
    }

    fun getParameter(type: OperationalDataEnum, key: String): Any? = parameters[type]?.get(key)

    companion object {
        val parameterClassification: Map<OperationalDataEnum, Pair<Set<String>, Set<String>>> = emptyMap()
    }
}
