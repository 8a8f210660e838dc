package com.facebook.internal

import org.json.JSONArray

/** The JSON helpers under their shrunk name: g(array) is the array's strings as a set (app.events.filter.EventParamFilter). */
object O_2 {
    @JvmStatic
    fun g(array: JSONArray?): HashSet<String>? {
        if (array == null) return null
        val set = HashSet<String>()
        for (i in 0 until array.length()) set.add(array.getString(i))
        return set
    }
}
