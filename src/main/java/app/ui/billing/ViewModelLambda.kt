/*
 * Packages the premium screen inputs. When invoked with a Composer, it renders through
 * Logger2.premiumScreen or Logger2.premiumContent, depending on switchId. It passes the flags, the
 * Composer, the four ScreenAction callbacks, the view model and the modifier in that order.
 */
package app.ui.billing

import app.compose.ComposeSupport
import androidx.compose.runtime.Composer
import app.premium.PremiumViewModel
import app.premium.ScreenAction
import app.screens.Logger2
import androidx.compose.ui.Modifier as NavigationEvent

/**
 * The private constructor takes switchId directly. The public constructors differ only in whether
 * PremiumViewModel or the modifier comes first, so the caller's argument order decides the
 * variant.
 */
public class ViewModelLambda private constructor(val switchId: Int, val `$modifier`: NavigationEvent, val `$viewModel`: PremiumViewModel, val `$onContinue`: ScreenAction, val `$onContinueWithAd`: ScreenAction, val `$onOpenTerms`: ScreenAction, val `$onOpenPolicy`: ScreenAction, val `$$changed`: Int) : (Composer?, Int) -> Unit {

    // Builds the variant that renders premiumScreen
    public constructor(`$viewModel`: PremiumViewModel, `$modifier`: NavigationEvent, `$onContinue`: ScreenAction, `$onContinueWithAd`: ScreenAction, `$onOpenTerms`: ScreenAction, `$onOpenPolicy`: ScreenAction, `$$changed`: Int) :
        this(0, `$modifier`, `$viewModel`, `$onContinue`, `$onContinueWithAd`, `$onOpenTerms`, `$onOpenPolicy`, `$$changed`)

    // Builds the variant that renders premiumContent
    public constructor(`$modifier`: NavigationEvent, `$viewModel`: PremiumViewModel, `$onContinue`: ScreenAction, `$onContinueWithAd`: ScreenAction, `$onOpenTerms`: ScreenAction, `$onOpenPolicy`: ScreenAction, `$$changed`: Int) :
        this(1, `$modifier`, `$viewModel`, `$onContinue`, `$onContinueWithAd`, `$onOpenTerms`, `$onOpenPolicy`, `$$changed`)

    public override fun invoke(p0: Composer?, p1: Int) {

        // This is computed before the branch because both calls take it as their first argument.
        val i: Int = ComposeSupport.updateChangedFlags(`$$changed` or 1)

        when (switchId) {
            0 -> {
                Logger2.premiumScreen(i, p0, `$onContinue`, `$onContinueWithAd`, `$onOpenTerms`, `$onOpenPolicy`, `$viewModel`, `$modifier`)
            }
            else -> {
                // Any switchId other than 0 lands here. Only 0 and 1 can occur, because the
                // private constructor is reached only through the two public ones.
                Logger2.premiumContent(i, p0, `$onContinue`, `$onContinueWithAd`, `$onOpenTerms`, `$onOpenPolicy`, `$viewModel`, `$modifier`)
            }
        }

    }

}
