package util

/**
 * Stands where the decompiled code cast a value to a type R8 removed; the cast itself has no
 * effect left to keep.
 */
object CastHelper {
    fun failCast(value: Any?) {}
}
