/*
 * Converts between sp and dp by interpolating over two paired tables, with the two directions
 * swapping which array is the input axis. Equality, hashing and toString all use array contents,
 * so converters built from equal tables count as equal and can replace each other as map keys.
 */
package app.fontscale

import geometry.GeometryCalc

class FontScaleConverter(
    fromSpValues: FloatArray,
    toDpValues: FloatArray
) : FittingState {
    val fromSpValues: FloatArray
    val toDpValues: FloatArray

    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }

        // The arrays are stored without copying, so later changes by the caller alter both the
        // conversions and the hash code.
        this.fromSpValues = fromSpValues
        this.toDpValues = toDpValues
    }

    override fun convertDpToSp(dp: Float): Float {
        return GeometryCalc.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return GeometryCalc.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(o: Any?): Boolean {
        when {
            this === o -> {
                return true
            }

            o == null -> {
                return false
            }

            o !is FontScaleConverter -> {
                return false
            }
        }

        return fromSpValues.contentEquals(o.fromSpValues)
                && toDpValues.contentEquals(o.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{"
                              .plus("fromSpValues=").plus(fromSpValues.contentToString())
                              .plus(", toDpValues=").plus(toDpValues.contentToString())
            .plus("}")
    }
}
