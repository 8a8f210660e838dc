package callbacks

/** A three-argument callback (analytics/BeautyFlowActions, fenvovik/BeldeRaCallbacks). */
typealias Callback3 = (Any?, Any?, Any?) -> Any?
