/*
 * Holds the arguments of one composable call and, when invoked with a composer, calls that
 * composable again with them. kind picks one of six targets, and payload and content are cast back
 * to the types that target takes. If the stored values don't match the kind, the failure shows up
 * as a ClassCastException at invoke time, not at construction. Every branch passes the composer
 * along with bits after setting its lowest bit.
 */
package app.ui.compose

import S1.r_2
import T0.d_2
import T0.m_2
import app.beautify.SeldaRoState
import app.delegate.CommonHolder
import app.geometry.shape.AppTheme
import app.ui.common.AppHelpers
import app.util.MiscUtils
import app.util2.AppHelpers as UtilHelpers
import b1.n_2
import com.google.android.gms.internal.measurement.w1_2
import f1.p_2

// kind selects which composable this restart lambda calls again
class ComposeContentLambda(
    private val payload: Any?,
    private val flag: Boolean,
    private val content: Any?,
    private val bits: Int,
    private val kind: Int,
) : Function2<m_2, Int, Unit> {

    /**
     * Fixes kind 5, which falls to the else branch and calls MiscUtils.StyleSelector.
     */
    constructor(payload: SeldaRoState, content: (String) -> Unit, flag: Boolean, bits: Int) :
        this(payload, flag, content, bits, 5)

    /**
     * Fixes kind 3, the Watermark branch, and takes flag first, unlike the primary constructor.
     */
    constructor(flag: Boolean, payload: String, content: p_2, bits: Int) :
        this(payload, flag, content, bits, 3)

    override fun invoke(composer: m_2, changed: Int) {
        val m = composer
        when (kind) {
            0 -> {
                // bits or 0b1 sets the lowest bit, so 6 becomes 7 and 7 stays 7, before the value
                // is given to d_2.Z.
                val i = d_2.Z(bits or 0b1)
                @Suppress("UNCHECKED_CAST")
                w1_2.a(
                    payload as String,
                    flag,
                    content as (String) -> Unit,
                    m,
                    i
                )
            }
            1 -> {
                val i = d_2.Z(bits or 0b1)
                @Suppress("UNCHECKED_CAST")
                AppHelpers.FontList(
                    payload as List<*>,
                    flag,
                    content as (String) -> Unit,
                    m,
                    i
                )
            }
            2 -> {
                // These casts involve no generic types, so this branch needs no unchecked
                // suppression.
                val e = payload as r_2
                val c2 = content as n_2
                val i = d_2.Z(bits or 0b1)
                AppTheme.Theme(e, flag, c2, m, i)
            }
            3 -> {
                val i = d_2.Z(bits or 0b1)
                CommonHolder.Watermark(
                    flag,
                    payload as String,
                    content as p_2,
                    m,
                    i
                )
            }
            4 -> {
                val i = d_2.Z(bits or 0b1)
                // ClickableItem takes the converted bits first and flag last, and payload here is
                // the click action.
                @Suppress("UNCHECKED_CAST")
                UtilHelpers.ClickableItem(i, m, content as p_2, payload as () -> Unit, flag)
            }
            else -> {
                val i = d_2.Z(bits or 0b1)
                @Suppress("UNCHECKED_CAST")
                MiscUtils.StyleSelector(
                    payload as SeldaRoState, content as (String) -> Unit, flag, m, i
                )
            }
        }
    }

}
