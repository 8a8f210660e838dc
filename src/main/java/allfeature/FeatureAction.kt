package allfeature

/** What the feature screen is opened for: 6 = a fitting result, 7 = all features. */
data class FeatureAction(val kind: Int)
