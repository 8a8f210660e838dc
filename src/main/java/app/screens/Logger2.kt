/*
 * Draws the paywall in Compose from PremiumViewModel: its config and design system give the
 * colours and texts, its products give the selectable price cards, and its selected flow decides
 * which card has the highlighted border. The public functions are entry points; each hands its
 * composable to render, which runs it with the caller's composer and changed flags. Colours travel
 * between the functions as Long values that colorValue packs and color unpacks. Every click except
 * a product tap arrives as a ScreenAction, so selecting a product is the only state the screen
 * changes itself.
 */
package app.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.billing.BillingManager
import app.premium.PremiumViewModel
import app.premium.ScreenAction
import app.ui.billing.ContentLambda
import app.ui.billing.ImageBackgroundLambda
import app.ui.billing.ImageLambda
import app.ui.billing.ViewModelLambda
import com.elrino.aisupercam.R
import com.velririo.billing.model.BackgroundColor
import com.velririo.billing.model.BackgroundOverlay
import com.velririo.billing.model.VslPayWallSystem
import theme.ColorLocals
import theme.Dimensions
import theme.ThemeLocals
import util.FittingState

/**
 * The premium (paywall) screens. Each plain function takes the composer and the changed flags as
 * the restart lambdas of app.ui.billing call it, and runs its composable: the screen paints the
 * background and holds the content; the content shows the header (close button), the benefits,
 * the products with their prices, the continue button and the terms and policy links.
 */
object Logger2 {

    /**
     * Draws the whole screen, background box included; premiumContent below draws only the
     * scrolling column, with no background of its own.
     */
    @JvmStatic
    fun premiumScreen(
        changed: Int, composer: Composer?, onContinue: ScreenAction, onContinueWithAd: ScreenAction,
        onOpenTerms: ScreenAction, onOpenPolicy: ScreenAction, viewModel: PremiumViewModel, modifier: Modifier
    ) = render(composer, changed) { PremiumScreen(viewModel, modifier, onContinue, onContinueWithAd, onOpenTerms, onOpenPolicy) }

    @JvmStatic
    fun premiumContent(
        changed: Int, composer: Composer?, onContinue: ScreenAction, onContinueWithAd: ScreenAction,
        onOpenTerms: ScreenAction, onOpenPolicy: ScreenAction, viewModel: PremiumViewModel, modifier: Modifier
    ) = render(composer, changed) { PremiumContent(viewModel, modifier, onContinue, onContinueWithAd, onOpenTerms, onOpenPolicy) }

    /** The header: the image [imgBackground] under [color], and the close button that calls [onClose]. */
    @JvmStatic
    fun imageBackground(
        imgBackground: String, color: Long, modifier: Modifier, onClose: ScreenAction, isDarkTheme: Boolean,
        composer: Composer?, changed: Int
    ) = render(composer, changed) { ImageBackground(imgBackground, color, modifier, onClose, isDarkTheme) }

    /** The continue button: [content] as its text in [color]. */
    @JvmStatic
    fun contentScreen(content: String, color: Long, modifier: Modifier, onContinue: ScreenAction, composer: Composer?, changed: Int) =
        render(composer, changed) { ContentScreen(content, color, modifier, onContinue) }

    /** The drawable named [img] with [color] over it; nothing when no drawable has that name. */
    @JvmStatic
    fun image(img: String, color: Long, composer: Composer?, changed: Int) =
        render(composer, changed) { PayWallImage(img, color) }

    /**
     * The composer must be non-null here, or the call throws; the content then composes inside
     * whatever group the caller is in, under the caller's changed flags.
     */
    private fun render(composer: Composer?, changed: Int, content: @Composable () -> Unit) {
        // Compiled composable lambdas take the composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer!!, changed)
    }

    /** A "#RRGGBB"/"#AARRGGBB" colour as Compose's packed colour value. */
    fun colorValue(hex: String): Long = Color(android.graphics.Color.parseColor(hex)).value.toLong()

    /**
     * Reverses colorValue: the Long keeps the ULong's bits, so toULong restores the same Color.
     * For example, "#FF0000" parses to ARGB 0xFFFF0000, which Compose stores in the upper 32 bits,
     * and color turns that Long back into red.
     */
    private fun color(value: Long) = Color(value.toULong())

    @Composable
    private fun PremiumScreen(
        viewModel: PremiumViewModel, modifier: Modifier, onContinue: ScreenAction, onContinueWithAd: ScreenAction,
        onOpenTerms: ScreenAction, onOpenPolicy: ScreenAction
    ) {
        // The config's own background, else the design system's, else black (BackgroundColor).
        val background = (viewModel.payWallConfig?.backgroundColor ?: BackgroundColor(null)).bgColor1
        // colorValue throws when parseColor cannot read the string, so bgColor1 has to be a valid
        // hex colour.
        Box(modifier.fillMaxSize().background(color(colorValue(background)))) {
            // The view-model content fills the box, is drawn over the background, and gets all
            // four click actions unchanged.
            ViewModelLambda(Modifier.fillMaxSize(), viewModel, onContinue, onContinueWithAd, onOpenTerms, onOpenPolicy, 0)
                .invoke(currentComposer, 0)
        }
    }

    @Composable
    private fun PremiumContent(
        viewModel: PremiumViewModel, modifier: Modifier, onContinue: ScreenAction, onContinueWithAd: ScreenAction,
        onOpenTerms: ScreenAction, onOpenPolicy: ScreenAction
    ) {
        val config = viewModel.payWallConfig
        // When the design system file failed to load, an all-null system is used, so the
        // resolveColor calls below still have a system to search.
        val system = viewModel.payWallSystem ?: VslPayWallSystem(null, null, null)
        // Collected as state, so a tap on a card (which calls select) recomposes the column and
        // moves the highlighted border.
        val selected by viewModel.selected.collectAsState()
        val typography = ThemeLocals.LocalTypography.current
        val colors = ColorLocals.LocalColors.current
        val overlay = (config?.backgroundOverlay ?: BackgroundOverlay(null)).backgroundOl1
        // Both keys are light-theme colours and are used whatever the system theme is; they colour
        // the product rows and the terms and policy links.
        val textColor = colorValue(FittingState.resolveColor("text_primary_light", system))
        val secondaryColor = colorValue(FittingState.resolveColor("text_secondary_light", system))
        Column(
            modifier.verticalScroll(rememberScrollState()).padding(Dimensions.dp(16)),
            verticalArrangement = Arrangement.spacedBy(Dimensions.dp(12))
        ) {
            // The header gets no image name and the overlay colour, and its close button runs
            // onContinueWithAd rather than a separate close action.
            ImageBackgroundLambda("", colorValue(overlay), Modifier.fillMaxWidth(), onContinueWithAd, isSystemInDarkTheme(), 0)
                .invoke(currentComposer, 0)
            val title = config?.benefitTitle
            // No title is drawn when the config, its title or the title content is null.
            if (title?.benefitTitleContent != null) {
                Text(title.benefitTitleContent, color = color(colorValue(title.getTextColor(system))), style = typography.title.large)
            }
            val benefit = config?.benefit
            // Each benefit becomes its own bulleted Text. For example, ["No ads", "HD"] gives "•
            // No ads" and "• HD". Nothing shows when the benefit or its list is missing.
            benefit?.benefitContent?.forEach {
                Text("• $it", color = color(colorValue(benefit.getTextColor(system))), style = typography.body.medium)
            }
            // products is recomputed from BillingManager on each recomposition and holds only
            // items that have a price, so a product whose details have not arrived gets no card.
            for (product in viewModel.products) {
                // selected starts at the first listed product even before prices load. If that
                // product has no price it has no card, so no card is highlighted until the user
                // taps one.
                val isSelected = product.productId == selected
                // Types 1 and 3 are one-time purchases; the others renew each period.
                val unit = stringResource(
                    if (BillingManager.isInAppType(product.type)) R.string.paywall_lifetime else R.string.paywall_period
                )
                // Each card is 60dp high with a 1dp border; tapping it only records the product id
                // in the view model.
                Surface(
                    onClick = { viewModel.select(product.productId) },
                    modifier = Modifier.fillMaxWidth().height(Dimensions.dp(60)),
                    shape = RoundedCornerShape(Dimensions.dp(12)),
                    color = Color.Transparent,
                    border = BorderStroke(Dimensions.dp(1), if (isSelected) colors.selectedBorder else colors.unselectedBorder)
                ) {
                    j4.a_2(isSelected, Modifier, product.productId, textColor, null, secondaryColor, 0, "", product.price, unit)
                        .invoke(currentComposer, 0)
                }
            }
            // White is passed as a packed Long, the same form colorValue returns, for the continue
            // button's colour argument.
            ContentLambda(stringResource(R.string.paywall_continue), Color.White.value.toLong(), Modifier.fillMaxWidth(), onContinue, 0)
                .invoke(currentComposer, 0)
            // SpaceBetween puts the terms link at the start edge and the policy link at the end
            // edge.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onOpenTerms) { Text(stringResource(R.string.paywall_terms), color = color(secondaryColor)) }
                TextButton(onClick = onOpenPolicy) { Text(stringResource(R.string.paywall_policy), color = color(secondaryColor)) }
            }
        }
    }

    @Composable
    private fun ImageBackground(imgBackground: String, color: Long, modifier: Modifier, onClose: ScreenAction, isDarkTheme: Boolean) {
        // The image is drawn first and the close button after it, so the button sits on top of the
        // image.
        Box(modifier) {
            ImageLambda(0, color, imgBackground).invoke(currentComposer, 0)
            // Aligned to the top end of the Box, so the close button overlaps the header image's
            // corner.
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                // The tint follows the passed isDarkTheme, not the config: white in dark theme,
                // black otherwise.
                Icon(
                    Icons.Filled.Close, contentDescription = stringResource(R.string.paywall_close),
                    tint = if (isDarkTheme) Color.White else Color.Black
                )
            }
        }
    }

    @Composable
    private fun ContentScreen(content: String, color: Long, modifier: Modifier, onContinue: ScreenAction) {
        // The button keeps the default Material colours; only its text takes the passed colour.
        Button(onClick = onContinue, modifier = modifier, colors = ButtonDefaults.buttonColors()) {
            Text(content, color = color(color))
        }
    }

    /**
     * getIdentifier looks up resources by name at runtime, which lint flags as discouraged.
     */
    @SuppressLint("DiscouragedApi")
    @Composable
    private fun PayWallImage(img: String, color: Long) {
        val context = LocalContext.current
        // An empty name skips the lookup, and getIdentifier returns 0 for a name with no drawable;
        // in both cases nothing is drawn.
        val id = if (img.isEmpty()) 0 else context.resources.getIdentifier(img, "drawable", context.packageName)
        if (id != 0) {
            Box {
                Image(painterResource(id), contentDescription = null, modifier = Modifier.fillMaxWidth())
                // matchParentSize sizes the overlay to the image without changing the Box's size.
                // An opaque colour hides the image, while a translucent one tints it.
                Box(Modifier.matchParentSize().background(color(color)))
            }
        }
    }
}
