/*
 * Two stateless survey composables: a centred heading of title and description, and a tappable
 * card for one uninstall reason. Both read their texts from string resources, so callers pass
 * resource ids. Neither keeps any state, and a tap reaches the caller only through the card's
 * onClick lambda.
 */
package app.uninstall

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The survey's heading: a title over its description, spacing apart, both centred. */
@Composable
fun TitleWithDescription(titleRes: Int, descriptionRes: Int, spacing: Dp, modifier: Modifier = Modifier) {
    // spacedBy puts spacing only between the two texts, not above or below them; for example, 8.dp
    // leaves an 8 dp gap between title and description.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(spacing)) {
        Text(stringResource(titleRes), fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(stringResource(descriptionRes), fontSize = 14.sp, color = Color.Gray, textAlign = TextAlign.Center)
    }
}

/** One reason of the survey: its icon, title and description in a card the user taps. */
@Composable
fun ReasonOptionItem(iconRes: Int, titleRes: Int, descriptionRes: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clickable is chained after the caller's modifier, so any padding the caller passes sits
    // outside the tap area, while the whole bordered card responds to taps.
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, Color.LightGray),
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // With a null contentDescription, accessibility services skip the icon and read only
            // the two texts.
            Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(40.dp))
            // A fixed 12 dp gap separates the icon from the text column.
            Spacer(Modifier.width(12.dp))
            Column {
                Text(stringResource(titleRes), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                // The grey colour matches the description in TitleWithDescription.
                Text(stringResource(descriptionRes), fontSize = 13.sp, color = Color.Gray)
            }
        }
    }
}
