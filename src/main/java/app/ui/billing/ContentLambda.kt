/*
 * Captures the arguments for Logger2.contentScreen. When called with a Composer, it passes them on
 * with a flag value derived from `$$default`; the second invoke argument is not used.
 */
package app.ui.billing

import app.compose.ComposeSupport
import androidx.compose.runtime.Composer
import app.premium.ScreenAction
import app.screens.Logger2
import androidx.compose.ui.Modifier as NavigationEvent

public class ContentLambda(val `$content`: String, val `$$changed`: Long, val `$modifier`: NavigationEvent, val `$onContinue`: ScreenAction, val `$$default`: Int): (Composer?, Int) -> Unit {
    public override fun invoke(p0: Composer?, p1: Int) {
        // Bit 0 is set first, so a `$$default` of 4 reaches updateChangedFlags as 5.
        val i: Int = ComposeSupport.updateChangedFlags(`$$default` or 1)

        Logger2.contentScreen(`$content`, `$$changed`, `$modifier`, `$onContinue`, p0, i)
    }

}
