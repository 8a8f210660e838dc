/*
 * Thin wrappers over standard collection functions, with nullable defaults and casts to primitive
 * element types.
 */
@file:JvmMultifileClass
@file:JvmName("CollectionsKt")

package kotlin.collections

import backstack.BackStackEntry
import kotlin.jvm.internal.l_2
import text.LineFormatter

fun e(list: List<Any?>): List<Any?> {
    // An empty list stays empty; otherwise the last element is dropped.
    return list.dropLast(1)
}

fun d(iterable: Iterable<Any?>): Int {
    // Returns the size for a Collection, or 10 for any other Iterable.
    return iterable.collectionSizeOrDefault(10)
}

fun f(
    iterable: Iterable<Any?>, entry: BackStackEntry
): Int {
    // Gives -1 when the entry is absent; equality is used, not identity.
    return iterable.indexOf(entry)
}

fun g(
    element: Any?, list: ArrayList<Any?>
): Int {
    return list.indexOf(element)
}

// mask carries the call site's default-argument flags; arguments left out arrive as null
fun h(
    list: List<Any?>, builder: StringBuilder, formatter: LineFormatter?, mask: Int
): Appendable {
    // Joins lines with "\n"; a null formatter leaves each element as is, and mask is not read.
    return list.joinTo(builder, "\n", transform = formatter)
}

// mask carries the call site's default-argument flags; arguments left out arrive as null
fun i(
    iterable: Iterable<Any?>,
    separator: CharSequence?,
    prefix: String?,
    postfix: String?,
    transform: ((Any?) -> CharSequence)?,
    mask: Int
): String {
    // A null separator, prefix or postfix falls back to ", ", "" and "".
    return iterable.joinToString(separator ?: ", ", prefix ?: "", postfix ?: "", transform = transform)
}

fun <T : Comparable<T>> j(list: ArrayList<T>): T? {
    // Null for an empty list.
    return list.minOrNull()
}

fun q(
    list: ArrayList<Any?>, other: ArrayList<Any?>
): List<Pair<Any?, Any?>> {
    // Stops at the shorter list: three and two elements give two pairs.
    return list.zip(other)
}

fun k(
    list: List<Any?>, element: l_2
): List<Any?> {
    // Removes only the first element equal to the given one.
    return list.minus(element)
}

fun o(arrayList: ArrayList<Any?>): IntArray {
    // Every element must be an Int; any other element fails while unboxing.
    return (arrayList as ArrayList<Int>).toIntArray()
}

fun p(arrayList: ArrayList<Any?>): LongArray {
    return (arrayList as ArrayList<Long>).toLongArray()
}

fun n(arrayList: ArrayList<Any?>): HashSet<Any?> {
    // Duplicates collapse, and the original order is not kept.
    return arrayList.toHashSet()
}

fun l(arrayList: ArrayList<Any?>): BooleanArray {
    return (arrayList as ArrayList<Boolean>).toBooleanArray()
}

fun m(
    list: List<Any?>
): FloatArray {
    return (list as List<Float>).toFloatArray()
}
