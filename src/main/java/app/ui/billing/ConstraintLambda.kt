package app.ui.billing

import app.constraint.Anchorable
import app.constraint.ConstraintScope
import app.constraint.DimensionDescription
import app.constraint.LayoutReference
import app.geometry.shape.ThemeScale

/**
 * switchId selects one of three constraint sets against `$spreadImg`: 0, 1, or any other value.
 */
public class ConstraintLambda(val `$spreadImg`: LayoutReference, val switchId: Int): Function1<ConstraintScope, Unit> {
    override fun invoke(p0: ConstraintScope) {
        when (switchId) {
            0 -> {

                Anchorable.linkVertical(p0.end, `$spreadImg`.end, 0.0f, 6)
                Anchorable.linkHorizontal(p0.top, `$spreadImg`.top, 0.0f, 6)
                Anchorable.linkHorizontal(p0.bottom, `$spreadImg`.bottom, 0.0f, 6)

            }
            1 -> {

                // A 5 scaled dp gap separates this start from the end of `$spreadImg`.
                val scaleDp: Float = ThemeScale.scaleDp(5)


                Anchorable.linkVertical(p0.start, `$spreadImg`.end, scaleDp, 4)
                Anchorable.linkHorizontal(p0.top, `$spreadImg`.top, 0.0f, 6)
                Anchorable.linkHorizontal(p0.bottom, `$spreadImg`.bottom, 0.0f, 6)
                p0.applyDimension(DimensionDescription("spread"))

            }
            else -> {
                Anchorable.linkVertical(p0.start, `$spreadImg`.start, 0.0f, 6)
                Anchorable.linkVertical(p0.end, `$spreadImg`.end, 0.0f, 6)
                // The bottom keeps an 18 scaled dp margin from the bottom of `$spreadImg`.
                Anchorable.linkHorizontal(p0.bottom, `$spreadImg`.bottom, ThemeScale.scaleDp(18), 4)

            }
        }
    }
}
