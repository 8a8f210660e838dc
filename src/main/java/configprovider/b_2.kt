package configprovider

import java.util.concurrent.atomic.AtomicReference

/** R8-merged lambda: puts a newly loaded reward ad in the lazy holder. */
class b_2(private val holder: Lazy<Any?>, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(ad: Any?): Any? {
        (holder.value as AtomicReference<Any?>).set(ad)
        return Unit
    }
}
