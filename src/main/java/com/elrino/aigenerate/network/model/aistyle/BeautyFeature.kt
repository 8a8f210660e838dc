package com.elrino.aigenerate.network.model.aistyle

/**
 * Type-safe representation of beauty enhancement features.
 */
sealed class BeautyFeature(val displayName: String) {
    /** Eye enhancement with intensity level. */
    data class EyeEnhancement(val level: String) : BeautyFeature("Eyes ($level)")

    /** Smile enhancement with intensity level. */
    data class SmileEnhancement(val level: String) : BeautyFeature("Smile ($level)")

    /** V-line face shaping with intensity level. */
    data class VLineShaping(val level: String) : BeautyFeature("V-Line ($level)")

    /** Skin smoothing enabled. */
    object SkinSmoothing : BeautyFeature("Smooth Skin")

    /** Noise reduction enabled. */
    object NoiseReduction : BeautyFeature("Noise Reduction")

    /** Lip color enhancement with color name. */
    data class LipColor(val color: String) : BeautyFeature("Lip Color ($color)")

    /** Teeth whitening enabled. */
    object TeethWhitening : BeautyFeature("Teeth Whitening")
}
