/*
 * Pairs a value with a Duration; covariant in the value's type.
 */
package app.timing

import kotlin.time.Duration

data class TimedValue<out T>(val value: T, val duration: Duration)
