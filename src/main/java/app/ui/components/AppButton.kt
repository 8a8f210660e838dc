/*
 * Draws a rounded Material 3 button labelled from a string resource. The caller picks the label,
 * text, border and fill colours and the click handler, and may pass a modifier.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A rounded text button: its text (a string resource) in textColor, with a border and a fill. */
@Composable
fun AppButton(
    textRes: Int,
    textColor: Color,
    borderColor: Color,
    containerColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // contentColor is set to textColor, so the label takes that colour without a colour argument
    // of its own. The 24 dp corners and 1 dp border are fixed, so callers can change only the
    // colours.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = textColor),
    ) {
        // The 4 dp vertical padding adds height on top of the button's default content padding.
        Text(stringResource(textRes), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(vertical = 4.dp))
    }
}
