/*
 * Captures the background image, modifier, close callback and theme flag. On invocation it hands
 * them, with the Composer and ComposeSupport.updateChangedFlags(`$$default` or 1), to
 * Logger2.imageBackground; p1 goes unused.
 */
package app.ui.billing

import app.compose.ComposeSupport
import androidx.compose.runtime.Composer
import app.premium.ScreenAction
import app.screens.Logger2
import androidx.compose.ui.Modifier as NavigationEvent

public class ImageBackgroundLambda(val `$imgBackground`: String, val `$$changed`: Long, val `$modifier`: NavigationEvent, val `$onClose`: ScreenAction, val `$isDarkTheme`: Boolean, val `$$default`: Int): (Composer?, Int) -> Unit {
    public override fun invoke(p0: Composer?, p1: Int) {
        val i: Int = ComposeSupport.updateChangedFlags(`$$default` or 1)

        Logger2.imageBackground(`$imgBackground`, `$$changed`, `$modifier`, `$onClose`, `$isDarkTheme`, p0, i)

    }

}
