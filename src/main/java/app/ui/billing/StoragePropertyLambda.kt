/*
 * Attaches the held LayoutMeasurer to a possibly null SemanticsReceiver under
 * ConstraintSemantics.designInfoKey. It is a one-argument Lambda, and both switchId branches make
 * the same setValue call, so switchId does not change the outcome.
 */
package app.ui.billing

import app.constraint.ConstraintSemantics
import app.constraint.LayoutMeasurer
import app.semantics.SemanticsReceiver
import kotlin.jvm.internal.Lambda

class StoragePropertyLambda(val owner: LayoutMeasurer, val switchId: Int) : Lambda<Unit>(1), Function1<SemanticsReceiver?, Unit> {

    // Stores the measurer as a semantics property of the receiver
    override fun invoke(p0: SemanticsReceiver?) {

        when (switchId) {
            0 -> {
                ConstraintSemantics.designInfoKey.setValue(p0, owner)
            }
            else -> {
                ConstraintSemantics.designInfoKey.setValue(p0, owner)
            }
        }

    }
}
