package constraints

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Collects constrain blocks per layout reference, as a compose ConstraintSet is written
 * (app.analytics3.ActionHandler kind 15): each block runs on a fresh [ConstrainScope] for that reference.
 */
class ConstraintSetBuilder {
    /** The constraints made so far, by reference id, in order. */
    val constraints = LinkedHashMap<Any, ConstrainScope>()

    fun constrain(ref: ConstrainedLayoutReference, block: (ConstrainScope) -> Any?): ConstrainScope {
        val scope = ConstrainScope(ref.id)
        block(scope)
        constraints[ref.id] = scope
        return scope
    }
}
