/*
 * Places an element relative to the `$spreadImg` reference in a ConstraintLayout, using one of
 * three constraint sets picked by switchId. Each call only links anchors on the given
 * ConstrainScope and keeps no state.
 */
package app.ui.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference as LayoutReference
import androidx.constraintlayout.compose.Dimension
import app.geometry.shape.ThemeScale

public class ConstraintLambda(val `$spreadImg`: LayoutReference, val switchId: Int): Function1<ConstraintScope, Unit> {
    override fun invoke(p0: ConstraintScope) {
        when (switchId) {
            0 -> {

                // Top and bottom are both linked to the same reference, so the element is centred
                // vertically on it; case 1 does the same.
                p0.end.linkTo(`$spreadImg`.end)
                p0.top.linkTo(`$spreadImg`.top)
                p0.bottom.linkTo(`$spreadImg`.bottom)

            }
            1 -> {

                // The gap after the reference's end is 5 scaled by ThemeScale, wrapped in Dp.
                val scaleDp: Float = ThemeScale.scaleDp(5)


                p0.start.linkTo(`$spreadImg`.end, Dp(scaleDp))
                p0.top.linkTo(`$spreadImg`.top)
                p0.bottom.linkTo(`$spreadImg`.bottom)
                p0.width = Dimension.fillToConstraints

            }
            else -> {
                // Any switchId other than 0 or 1 lands here. The element is centred horizontally
                // on the reference and its bottom sits 18 scaled units above the reference's
                // bottom.
                p0.start.linkTo(`$spreadImg`.start)
                p0.end.linkTo(`$spreadImg`.end)
                p0.bottom.linkTo(`$spreadImg`.bottom, Dp(ThemeScale.scaleDp(18)))

            }
        }
    }
}
