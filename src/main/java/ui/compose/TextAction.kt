/*
 * Replays either TextWithIcon or Logger2.BenefitList with the stored arguments when invoked,
 * casting content to a String or a List to match.
 */
package ui.compose

import app.core.TextWithIcon
import common.Logger2
import navigation.NavigationEvent
import runtime.ChangedFlags
import runtime.Composer

// Restart callback shared by the text view (kind 0) and the benefit list (kind 1).
internal class TextAction(
    private val changed: Int,
    private val kind: Int,
    private val value: Long,
    private val modifier: NavigationEvent,
    private val content: Any?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Kind 0 selects the text view, and every other value, not only 1, selects the benefit
        // list.
        when (kind) {
            0 -> TextWithIcon(content as String, value, modifier, p1, ChangedFlags.updateChangedFlags(changed or 1))
            else -> Logger2.BenefitList(content as List<*>, value, modifier, p1, ChangedFlags.updateChangedFlags(changed or 1))
        }
    }
}
