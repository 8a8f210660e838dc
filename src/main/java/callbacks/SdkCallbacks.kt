package callbacks

import android.os.Bundle

/**
 * The beauty module's callbacks, in the order AppUtils.initSdkModules passes them: two-argument
 * actions, analytics events (name, parameters), a plain action and one-argument actions.
 */
class SdkCallbacks(
    val action1: (Any?, Any?) -> Any?,
    val photoEvent2: (String, Bundle?) -> Unit,
    val action2: (Any?, Any?) -> Any?,
    val photoEvent1: (String, Bundle?) -> Unit,
    val action3: (Any?, Any?) -> Any?,
    val onAction: () -> Unit,
    val action4: (Any?, Any?) -> Any?,
    val eventWithVersion: (String, Bundle?) -> Unit,
    val eventWithScreenName: (String, Bundle?) -> Unit,
    val transform1: (Any?) -> Any?,
    val transform2: (Any?) -> Any?,
    val transform3: (Any?) -> Any?,
    val photoEvent3: (String, Bundle?) -> Unit,
    val transform4: (Any?) -> Any?,
    val transform5: (Any?) -> Any?,
    val transform6: (Any?) -> Any?,
    val transform7: (Any?) -> Any?
)
