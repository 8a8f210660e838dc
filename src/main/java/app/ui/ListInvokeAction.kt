/*
 * Kinds 0 to 2 read the item at the given index and return null, throwing
 * IndexOutOfBoundsException for an index out of range. Other kinds call every item, in order, with
 * the same argument.
 */
package app.ui

class ListInvokeAction(
    private val items: List<*>,
    private val kind: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0, 1, 2 -> {
                val index = (p1 as Number).toInt()
                items[index]
                null
            }
            else -> {
                val size = items.size
                for (i in 0 until size) {
                    (items[i] as Function1<Any?, Any?>).invoke(p1)
                }
                Unit
            }
        }
    }
}
