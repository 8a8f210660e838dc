package fittingactions

/** A deferred fitting step: kind 2 runs [next] once the reward ad is done. */
class FittingLambda(val kind: Int, val next: Function0<*>) : () -> Unit {
    override fun invoke() {
        next()
    }
}
