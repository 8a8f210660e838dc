/*
 * Produces request codes: a CodeSource value shifted up by 65536.
 */
package app.activity.result

import codes.CodeSource

object RequestCodeGenerator: ()-> Int {
    override fun invoke(): Int {
        return CodeSource.source.nextValue(2147418112) + 65536
    }
}
