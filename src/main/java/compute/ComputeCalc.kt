package compute

/** Turns an entry's value into a number (app.analytics3.ActionHandler kind 20). */
object ComputeCalc {
    /** A number as a Double, a numeric string parsed, anything else null. */
    fun calculate(value: Any?): Double? =
        (value as? Number)?.toDouble() ?: (value as? String)?.toDoubleOrNull()
}
