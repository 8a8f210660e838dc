/*
 * Wraps a single language code string in a value-compared data class.
 */
package app.config4

data class GlowifyEntryPointArg(val languageCode: String)
