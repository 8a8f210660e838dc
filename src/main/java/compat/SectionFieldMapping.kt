/*
 * Pairs a section with a field as a value object. Equality and hashing go by both parts, and a
 * null section hashes as 0, so two mappings with equal parts act as the same map key or set entry.
 */
package compat

import compat.i_2
import compat.k_2

class SectionFieldMapping(section: k_2?, field: i_2) {
    val section: k_2? = section
    val field: i_2 = field

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SectionFieldMapping) return false
        val d = o

        if (section != d.section) return false
        if (field != d.field) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (section != null) section.hashCode() else 0
        result = 31 * result + field.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionCustomEventFieldMapping(section=$section, field=$field)"
    }
}
