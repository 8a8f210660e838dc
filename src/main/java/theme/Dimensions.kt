package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the Compose screens. AppUtils' rows, badges and cards give their sizes as
 * Dimensions.dp(n): n density-independent pixels.
 */
object Dimensions {
    fun dp(value: Int): Dp = value.dp

    /** A design size for the screen: n dp (the screen-scale factor is 1). */
    fun scaled(value: Int): Dp = value.dp
}
