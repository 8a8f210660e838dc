package definitions

/**
 * A Koin definition that hands back the value it captured (ModuleDefinitions kind 0 registers the
 * host's AppInfo with kind 5). The scope and the parameters are not read.
 */
class ValueLambda(val kind: Int, val value: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, parameters: Any?): Any? = value
}
