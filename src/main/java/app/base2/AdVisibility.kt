package app.base2

/** How a NativeAdHelper keeps its ad container while no ad is in it (adVisibility). */
enum class AdVisibility {
    GONE,
    INVISIBLE,
}
