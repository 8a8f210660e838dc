/*
 * Holds an image string and two flag values. When invoked with a Composer, it passes them to
 * Logger2.image after setting bit 0 of `$$default`.
 */
package app.ui.billing

import app.compose.ComposeSupport
import androidx.compose.runtime.Composer
import app.screens.Logger2

public class ImageLambda(val `$$default`: Int, val `$$changed`: Long, val `$img`: String) : (Composer?, Int) -> Unit {
    public override fun invoke(p0: Composer?, p1: Int) {
        val i: Int = ComposeSupport.updateChangedFlags(`$$default` or 1)
        Logger2.image(`$img`, `$$changed`, p0, i)

    }

}
