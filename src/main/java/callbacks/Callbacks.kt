package callbacks

/** A callback of four untyped arguments (analytics.FeatureOpenAction). */
typealias Callback4 = (Any?, Any?, Any?, Any?) -> Any?

/** A callback of six untyped arguments (analytics.GenerateResultLogger). */
typealias Callback6 = (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
