/*
 * Adapts a Kotlin one-argument function to java.util.function.Function so it can be passed to Java
 * APIs such as Map.computeIfAbsent. apply forwards its input to that function for every type
 * value.
 */
package app.factory

class FunctionAdapter : java.util.function.Function<Any?, Any?> {
    private val factoryFunction: (Any?) -> Any?
    private val type: Int

    constructor(type: Int, factoryFunction: (Any?) -> Any?) {
        this.type = type
        this.factoryFunction = factoryFunction
    }

    override fun apply(input: Any?): Any? {
        return when (type) {
            0 -> factoryFunction(input)
            else -> factoryFunction(input)
        }
    }
}
