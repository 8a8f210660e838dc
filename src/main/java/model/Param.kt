package model

/**
 * A beauty style item's value, read from the style list's raw text (app/beauty2/BeautyStyleLoader):
 * an Int for "v line", "eyes" and "smile", a Boolean for "teeth", "denoise" and the generic style,
 * a String (lip colour) for "lips".
 */
sealed class Param

data class IntParam(val value: Int) : Param()

data class BooleanParam(val value: Boolean) : Param()

data class StringParam(val value: String) : Param()
