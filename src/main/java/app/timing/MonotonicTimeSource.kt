/*
 * A singleton that declares only a toString naming System.nanoTime as its source.
 */
package app.timing

object MonotonicTimeSource {
    override fun toString(): String = "TimeSource(System.nanoTime())"
}
