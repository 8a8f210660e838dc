package ne

/** R8 singleton lambda: the default rewardAdBeautifyPlusReLoaded, before a holder is set. */
class a_2 private constructor() : () -> Any? {
    // No reward ad is loaded yet.
    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val a = a_2()
    }
}
