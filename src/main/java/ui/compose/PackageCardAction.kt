/*
 * Holds every argument of a package option card and replays them all, with the given Composer,
 * each time it is invoked.
 */
package ui.compose

import app.core.PackageOptionCard
import runtime.ChangedFlags
import runtime.Composer

// Restart callback that redraws the package option card.
internal class PackageCardAction(
    private val onPackageSelected: Function0<Unit>,
    private val selected: Boolean,
    private val imageRes: Int,
    private val titlePackage: String,
    private val unitPackage: String,
    private val typePrice: Long,
    private val buttonText: String?,
    private val startColor: Long,
    private val endColor: Long,
    private val currentPrice: String,
    private val oldPrice: String,
    private val thenModifierPackageSelected: Any,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {

        // Only the first flag word gets its lowest bit forced on before the update; the second is
        // passed through unchanged. For example, changed 6 becomes 7, while changed1 of 6 stays 6.
        PackageOptionCard(onPackageSelected, selected, imageRes, titlePackage, unitPackage, typePrice, buttonText, startColor, endColor, currentPrice, oldPrice, thenModifierPackageSelected, p1, ChangedFlags.updateChangedFlags(changed or 1), ChangedFlags.updateChangedFlags(changed1))
    }
}
