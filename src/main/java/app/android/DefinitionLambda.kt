package app.android

import colorprovider.ColorStyleProvider
import service.Service
import styleprovider.MaleStyleProvider

/**
 * Koin definitions (scope, parameters) -> instance selected by [kind]; [arity] is the number of
 * arguments (2). Used by app.analytics3.ActionHandler kinds 11 and 12, each a factory: a new instance per call.
 */
class DefinitionLambda(val arity: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, parameters: Any?): Any? =
        when (kind) {
            6 -> Service()
            7 -> MaleStyleProvider()
            8 -> ColorStyleProvider()
            else -> throw IllegalArgumentException("Unknown definition kind $kind")
        }
}
