/*
 * Generation screen state: chosen style, source photo path and result path.
 */
package app.generation

data class UiState(
    val styleId: Long?,
    val inputPath: String?,
    val outputPath: String?,
)
