package app.config4

/**
 * Both fields default to null, so either can be left unset.
 */
data class UiConfig(
    val watermarkTitle: String? = null,
    val bgButtonPositive: Int? = null
)
