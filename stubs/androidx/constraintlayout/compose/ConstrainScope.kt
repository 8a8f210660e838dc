package androidx.constraintlayout.compose

import androidx.compose.ui.unit.Dp

/*
 * Stand-in for androidx.constraintlayout:constraintlayout-compose, which no registry reached here
 * serves: the constraint DSL a ConstrainScope block is written in (anchors linked to other layout
 * references' anchors, with margins, and the width/height Dimension). The links are kept on the
 * scope as written; there is no layout solver here.
 */

/** A layout reference: the item a constrain block is about, or one it links to. */
open class ConstrainedLayoutReference(val id: Any) {
    val start = ConstraintLayoutBaseScope.VerticalAnchor(id, 0, this)
    val end = ConstraintLayoutBaseScope.VerticalAnchor(id, 1, this)
    val absoluteLeft = ConstraintLayoutBaseScope.VerticalAnchor(id, 2, this)
    val absoluteRight = ConstraintLayoutBaseScope.VerticalAnchor(id, 3, this)
    val top = ConstraintLayoutBaseScope.HorizontalAnchor(id, 0, this)
    val bottom = ConstraintLayoutBaseScope.HorizontalAnchor(id, 1, this)
}

abstract class ConstraintLayoutBaseScope {
    data class VerticalAnchor(val id: Any, val index: Int, val reference: ConstrainedLayoutReference)

    data class HorizontalAnchor(val id: Any, val index: Int, val reference: ConstrainedLayoutReference)
}

/** One link from an anchor of the constrained item to [target], kept as written. */
data class AnchorLink(val from: String, val target: Any, val margin: Dp, val goneMargin: Dp)

interface VerticalAnchorable {
    fun linkTo(anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Dp = Dp(0f), goneMargin: Dp = Dp(0f))
}

interface HorizontalAnchorable {
    fun linkTo(anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Dp = Dp(0f), goneMargin: Dp = Dp(0f))
}

/** How a side of the constrained item is sized. */
interface Dimension {
    interface Coercible : Dimension

    private class Named(val name: String) : Coercible {
        override fun toString() = name
    }

    companion object {
        /** Fills the space between the item's constraints ("spread"). */
        val fillToConstraints: Coercible = Named("spread")
        val wrapContent: Coercible = Named("wrap")
        val matchParent: Dimension = Named("parent")
        fun value(dp: Dp): Dimension = Named(dp.toString())
    }
}

/** The receiver of a constrain block: the item's anchors, its parent and its size. */
class ConstrainScope(val id: Any) {
    val parent = ConstrainedLayoutReference("parent")

    /** Every link made in this block, in order. */
    val links = ArrayList<AnchorLink>()

    private inner class Vertical(val name: String) : VerticalAnchorable {
        override fun linkTo(anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Dp, goneMargin: Dp) {
            links.add(AnchorLink(name, anchor, margin, goneMargin))
        }
    }

    private inner class Horizontal(val name: String) : HorizontalAnchorable {
        override fun linkTo(anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Dp, goneMargin: Dp) {
            links.add(AnchorLink(name, anchor, margin, goneMargin))
        }
    }

    val start: VerticalAnchorable = Vertical("start")
    val end: VerticalAnchorable = Vertical("end")
    val absoluteLeft: VerticalAnchorable = Vertical("absoluteLeft")
    val absoluteRight: VerticalAnchorable = Vertical("absoluteRight")
    val top: HorizontalAnchorable = Horizontal("top")
    val bottom: HorizontalAnchorable = Horizontal("bottom")

    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
}
