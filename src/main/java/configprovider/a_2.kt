package configprovider

import java.util.concurrent.atomic.AtomicReference

/** R8-merged lambda: gives the reward ad the lazy holder holds now (rewardAdBeautifyPlusReLoaded). */
class a_2(private val holder: Lazy<Any?>, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (holder.value as AtomicReference<Any?>).get()
}
