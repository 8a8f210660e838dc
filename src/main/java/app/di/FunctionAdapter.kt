package app.di

import java.util.function.Function

/**
 * The java.util.function.Function that ServiceFactory's computeIfAbsent takes: it runs the
 * [creator] (a RepositoryCreator) for the class key it is given. [kind] is the merged lambda's id
 * (0 at every caller); DefinitionLambda passes it as a Char.
 */
class FunctionAdapter(private val creator: (Class<*>) -> Any?, val kind: Int) : Function<Class<*>, Any> {
    constructor(creator: (Class<*>) -> Any?, kind: Char) : this(creator, kind.code)

    override fun apply(key: Class<*>): Any = creator(key)!!
}
