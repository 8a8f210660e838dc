package j4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import theme.Dimensions
import theme.ThemeLocals

/**
 * R8 composable lambda: the content of a paywall package card (AppUtils.PackageItem). A radio mark
 * shows the selection; the title and the optional description sit on the left, the price per unit
 * on the right, with the old price struck through above it while there is a discount.
 */
class a_2(
    private val isSelected: Boolean,
    private val contentBackground: Modifier,
    private val titlePackage: String,
    private val titleColor: Long,
    private val description: String?,
    private val descriptionColor: Long,
    private val discountPercent: Int,
    private val oldPrice: String,
    private val currentPrice: String,
    private val unitPackage: String
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { CardContent() }
        // Compiled composable lambdas take the composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun CardContent() {
        val typography = ThemeLocals.LocalTypography.current
        Row(
            contentBackground.fillMaxSize().padding(horizontal = Dimensions.dp(12)),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.dp(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected = isSelected, onClick = null)
            Column(Modifier.weight(1f)) {
                Text(titlePackage, color = Color(titleColor.toULong()), style = typography.body.medium)
                if (description != null) {
                    Text(description, color = Color(descriptionColor.toULong()), style = typography.label.small)
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                if (discountPercent > 0) {
                    Text(
                        oldPrice, color = Color(descriptionColor.toULong()),
                        style = typography.label.small.copy(textDecoration = TextDecoration.LineThrough)
                    )
                }
                Text("$currentPrice/$unitPackage", color = Color(titleColor.toULong()), style = typography.body.medium)
            }
        }
    }
}
