package codes

import kotlin.random.Random

/** The random source RequestCodeGenerator draws request codes from: nextValue(bound) is in 0 until bound. */
object CodeSource {
    val source: CodeSource get() = this

    fun nextValue(bound: Int): Int = Random.nextInt(bound)
}
