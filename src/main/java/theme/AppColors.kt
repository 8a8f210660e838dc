package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours beyond Material3's scheme (ColorLocals.LocalColors): the borders of a selected
 * and an unselected paywall package card.
 */
class AppColors(
    val selectedBorder: Color = Color.Black,
    val unselectedBorder: Color = Color.LightGray
)
