package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A design size scaled to the screen width (the design is 360 dp wide). */
@Composable
fun scaledDp(value: Int): Dp = (value * LocalConfiguration.current.screenWidthDp / 360f).dp
