/*
 * Draws the text in white on a translucent black pill with 16dp rounded corners. While hidden it
 * emits nothing, so it takes up no space in the layout.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A small rounded label shown only while visible is true. */
@Composable
fun StatusLabel(visible: Boolean, text: String, modifier: Modifier = Modifier) {
    if (!visible) return
    // The first padding comes before background, so the 12dp gap above stays transparent. The
    // second padding sits inside the pill.
    Text(
        text = text,
        color = Color.White,
        modifier = modifier
            .padding(top = 12.dp)
            .background(Color(0x99000000), RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}
