/*
 * Pairs a contract with the callback receiving its parsed output.
 */
package app.activity.result

import resultcontract.ActivityResultContract

class CallbackContractPair<I,O> (
    val contract: ActivityResultContract<I,O>,
    val callback: ActivityResultCallback<O>
)
