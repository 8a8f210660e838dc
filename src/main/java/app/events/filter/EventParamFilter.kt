package app.events.filter

import android.os.Bundle
import com.facebook.internal.O_2
import crash.shield.CrashShield
import java.util.Locale
import org.json.JSONArray

/**
 * EventParamFilter — Lọc param của event theo rule tải từ JSON.
 *
 * Cơ chế:
 *   - Rule dạng: Param[] = [{key, value: [{require_exact_match, potential_matches[]}]}]
 *   - require_exact_match = true  → giữ param nếu giá trị trùng (không phân biệt hoa thường) một giá trị trong danh sách
 *   - require_exact_match = false → giữ param nếu giá trị khớp một regex trong danh sách
 *   - Param có rule mà không khớp giá trị nào thì bị xóa khỏi bundle
 *   - Toàn bộ quá trình load/apply được bọc trong CrashShield
 *
 * Dùng: EventParamFilter.loadRules(jsonArray) rồi EventParamFilter.filterBundle(bundle)
 */
object EventParamFilter {

    @JvmField
    var enabled = false
    @JvmField
    val patternRules: HashMap<String, HashSet<String>?> = HashMap()
    @JvmField
    val exactRules: HashMap<String, HashSet<String>?> = HashMap()

    /**
     * Áp rule lên [bundle] — xóa những key có rule mà giá trị không khớp rule nào.
     * No-op nếu [enabled] == false hoặc [bundle] null.
     */
    @JvmStatic
    fun filterBundle(bundle: Bundle?) {
        if (CrashShield.isShielded(EventParamFilter::class.java)) return
        try {
            if (!enabled || bundle == null) return
            // Keys are collected first and removed after the loop, because removing from a Bundle
            // while iterating its keySet can throw ConcurrentModificationException.
            val keysToRemove: MutableList<String> = ArrayList()

            for (key in bundle.keySet()) {
                // A null value becomes the string "null" and is matched like any other text.
                val value: String = bundle[key].toString()
                val hasPatternRule = patternRules[key] != null
                val hasExactRule = exactRules[key] != null

                // Params with no rule of either kind are always kept.
                if (!hasPatternRule && !hasExactRule) continue
                val patterns = patternRules[key]
                var matchPattern = false
                if (!CrashShield.isShielded(this) && patterns != null) {
                    try {
                        // Each string is compiled as a Regex on every call. An invalid pattern is
                        // reported and leaves matchPattern false.
                        matchPattern = patterns.any { Regex(it).c(value) }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(this, e)
                    }
                }
                val matchExact = matchesIgnoreCase(value, exactRules[key])
                // A param is kept if either kind of rule matches. It is removed only when both
                // fail.
                if (!matchPattern && !matchExact) {
                    keysToRemove.add(key)
                }
            }

            for (key in keysToRemove) {
                bundle.remove(key)
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(EventParamFilter::class.java, e)
        }
    }

    /**
     * Load rules từ JSONArray (Param[] scheme).
     * No-op nếu [array] == null hoặc [enabled] == true.
     */
    fun loadRules(array: JSONArray?) {
        val existingPatterns = patternRules
        val existingExact = exactRules
        if (CrashShield.isShielded(this)) return
        try {
            if (array == null || enabled) return
            val len = array.length()
            for (i in 0 until len) {
                val param = array.getJSONObject(i)
                val rawKey = param.getString("key")
                if (rawKey == null || rawKey.isEmpty()) continue
                try {
                    val value = param.getJSONArray("value")
                    val valueLen = value.length()
                    for (j in 0 until valueLen) {
                        val rawFlag = value.getJSONObject(j).getBoolean("require_exact_match")
                        val rawMatches = value.getJSONObject(j).getJSONArray("potential_matches")

                        var matches: HashSet<String>? = null
                        if (!CrashShield.isShielded(this)) {
                            try {
                                matches = try {
                                    // A null result or an Exception gives an empty set, so the key
                                    // still has a rule that matches nothing and its param is
                                    // always removed.
                                    val list: HashSet<String>? = O_2.g(rawMatches)
                                    list ?: HashSet()
                                } catch (e: Exception) {
                                    HashSet()
                                }
                            } catch (e: Throwable) {
                                CrashShield.reportCrash(this, e)
                            }
                        }

                        // When the flag is true, matches go into exactRules, otherwise into
                        // patternRules. Several value entries for one key merge into one set.
                        if (rawFlag) {
                            val existingPattern = existingExact[rawKey]
                            existingExact[rawKey] = if (existingPattern != null) {
                                existingPattern.addAll(matches!!)
                                existingPattern
                            } else {
                                // If matches is null, the key is stored as null and treated as
                                // having no rule of that kind. With an existing set, the !! throws
                                // and the catch below drops the key.
                                matches
                            }
                        } else {
                            val existingExact2 = existingPatterns[rawKey]
                            existingPatterns[rawKey] = if (existingExact2 != null) {
                                existingExact2.addAll(matches!!)
                                existingExact2
                            } else {
                                matches
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any malformed entry for a key drops every rule for that key, including sets
                    // merged from earlier entries or earlier loads.
                    existingExact.remove(rawKey)
                    existingPatterns.remove(rawKey)
                }
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(this, e)
        }
    }

    // So sánh không phân biệt hoa thường với từng giá trị trong danh sách
    fun matchesIgnoreCase(value: String, patterns: Set<String>?): Boolean {
        if (CrashShield.isShielded(this)) return false
        return try {
            // Locale.ROOT keeps the device locale from changing the result, so "ABC" matches
            // "abc". A null set returns false.
            patterns?.any { it.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) } ?: false
        } catch (e: Throwable) {
            CrashShield.reportCrash(this, e)
            false
        }
    }
}
