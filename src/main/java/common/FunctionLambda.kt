package common

/** A deferred call of [function]; [kind] names the call site (15: a debounced click). */
class FunctionLambda(val kind: Int, val function: Function0<*>) : () -> Unit {
    override fun invoke() {
        function()
    }
}
