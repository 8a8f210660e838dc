/*
 * Holds the settings screen inputs, including the HomeViewModel and the tool and card click
 * handlers. On invocation it forwards them to h_2.g in the same order, followed by the Composer
 * and the adjusted flags.
 */
package app.ui.billing

import app.compose.ComposeSupport
import app.compose.Composer
import app.di5.ModuleProvider
import app.home.HomeViewModel
import app.ui.NavigationEvent
import app.ui.listeners.SwitchSupplier
import com.facebook.appevents.h_2
import com.velririo.billing.model.VslStyleConfig
import di.modules.DefinitionLambda

public class SettingsScreenLambda (val `$modifier`:NavigationEvent, val `$viewModel`:HomeViewModel, val `$config`:VslStyleConfig, val `$onToolClick`:DefinitionLambda, val `$onCardClick`:DefinitionLambda, val `$onSettingClick`:ModuleProvider, val `$onBackClick`:ModuleProvider, val `$onPremiumClick`:SwitchSupplier, val `$$changed`:Int): (Composer?, Int) -> Unit {
    public override fun invoke(p0: Composer?, p1: Int) {
        // p1 plays no part; only the captured `$$changed`, with bit 0 set, is used.
        val i: Int = ComposeSupport.updateChangedFlags(`$$changed` or 1)

        h_2.g(`$modifier`, `$viewModel`, `$config`, `$onToolClick`, `$onCardClick`, `$onSettingClick`, `$onBackClick`, `$onPremiumClick`, p0, i)

    }

}
