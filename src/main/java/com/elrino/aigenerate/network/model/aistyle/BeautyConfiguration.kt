/*
 * Holds beauty settings that Gson fills from short JSON keys, each of them nullable, and turns
 * them into a list of features and display text. getEnabledFeatures makes one BeautyFeature for
 * each set value, in a fixed order. getFeatureSummary builds its text from that list.
 * hasAnyFeatures applies the same tests, so it is true exactly when that list is non-empty.
 * sourceImagePath never becomes a feature and appears only in toConfigMap, under a longer key.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Data class for beauty enhancement configuration.
 *
 * Provides:
 * - Feature detection (hasAnyFeatures, enabledFeatures)
 * - Summary generation for UI display
 * - JSON serialization support
 */
data class BeautyConfiguration(
    @field:JsonField("eyes")
    val eyeEnhancementLevel: String?,
    @field:JsonField("file")
    val sourceImagePath: String?,
    @field:JsonField("smile")
    val smileEnhancementLevel: String?,
    @field:JsonField("vLine")
    val vLineEnhancementLevel: String?,
    @field:JsonField("smooth")
    val skinSmoothingEnabled: Boolean?,
    @field:JsonField("denoise")
    val noiseReductionEnabled: Boolean?,
    @field:JsonField("lipsColor")
    val lipColorTint: String?,
    @field:JsonField("teethWhitening")
    val teethWhiteningEnabled: Boolean?,
) {
    /**
     * Checks if any beauty enhancement features are enabled.
     */
    val hasAnyFeatures: Boolean
        get() = !eyeEnhancementLevel.isNullOrEmpty() ||
                !smileEnhancementLevel.isNullOrEmpty() ||
                !vLineEnhancementLevel.isNullOrEmpty() ||
                skinSmoothingEnabled == true ||
                noiseReductionEnabled == true ||
                !lipColorTint.isNullOrEmpty() ||
                teethWhiteningEnabled == true

    /**
     * Gets list of enabled features.
     *
     * @return List of enabled beauty features
     */
    fun getEnabledFeatures(): List<BeautyFeature> = buildList {
        // A string setting counts only when it is neither null nor empty, so an empty level such
        // as "" adds no feature.
        if (!eyeEnhancementLevel.isNullOrEmpty()) {
            add(BeautyFeature.EyeEnhancement(eyeEnhancementLevel))
        }
        // The order of these checks fixes the list order, so the summary names eyes first whenever
        // eyes are set.
        if (!smileEnhancementLevel.isNullOrEmpty()) {
            add(BeautyFeature.SmileEnhancement(smileEnhancementLevel))
        }
        if (!vLineEnhancementLevel.isNullOrEmpty()) {
            add(BeautyFeature.VLineShaping(vLineEnhancementLevel))
        }
        // Boolean settings count only when exactly true; null and false are both left out.
        if (skinSmoothingEnabled == true) {
            add(BeautyFeature.SkinSmoothing)
        }
        if (noiseReductionEnabled == true) {
            add(BeautyFeature.NoiseReduction)
        }
        if (!lipColorTint.isNullOrEmpty()) {
            add(BeautyFeature.LipColor(lipColorTint))
        }
        if (teethWhiteningEnabled == true) {
            add(BeautyFeature.TeethWhitening)
        }
    }

    /**
     * Gets a human-readable summary of enabled features.
     *
     * @return Feature summary string
     */
    fun getFeatureSummary(): String {
        // The list is rebuilt on each call, so the summary always reflects the current values.
        val features = getEnabledFeatures()
        return when {
            features.isEmpty() -> "No enhancements"
            features.size == 1 -> features.first().displayName
            // Two or three features are all joined. Four or more show the first two plus the rest
            // as a count: with five features the text is "Eyes (2), Smile (1) +3 more".
            features.size <= 3 -> features.joinToString(", ") { it.displayName }
            else -> "${features.take(2).joinToString(", ") { it.displayName }} +${features.size - 2} more"
        }
    }

    /**
     * Converts to a map.
     *
     * @return Map representation of the configuration
     */
    fun toConfigMap(): Map<String, Any?> = mapOf(
        "eyeEnhancement" to eyeEnhancementLevel,
        "smileEnhancement" to smileEnhancementLevel,
        "vLineShaping" to vLineEnhancementLevel,
        "skinSmoothing" to skinSmoothingEnabled,
        "noiseReduction" to noiseReductionEnabled,
        "lipColor" to lipColorTint,
        "teethWhitening" to teethWhiteningEnabled,
        "sourceImage" to sourceImagePath,
    )
}
