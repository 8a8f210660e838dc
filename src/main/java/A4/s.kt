package A4

import java.util.concurrent.atomic.AtomicReference

/**
 * R8-merged lambda: a lazy initialiser; kind 19 creates the holder of the beauty-plus reward ad,
 * empty until an ad is set (configprovider.a_2 reads it, configprovider.b_2 writes it).
 */
class s(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = AtomicReference<Any?>(null)
}
