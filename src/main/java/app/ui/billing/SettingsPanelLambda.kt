/*
 * Captures the settings panel inputs. When invoked with a Composer, it forwards them to h_2.f with
 * ComposeSupport.updateChangedFlags(`$$changed` or 1); the second invoke argument is ignored.
 */
package app.ui.billing

import app.compose.ComposeSupport
import app.compose.Composer
import app.di5.ModuleProvider
import app.ui.NavigationEvent
import app.ui.listeners.SwitchSupplier
import com.facebook.appevents.h_2
import com.velririo.billing.model.VslStyleConfig

public class SettingsPanelLambda (val `$modifier`:NavigationEvent, val `$config`:VslStyleConfig, val `$onClickSettingClick`:ModuleProvider, val `$onBackClick`:ModuleProvider, val `$onPremiumClick`:SwitchSupplier, val `$onDismiss`:Boolean, val `$$changed`:Int): (Composer?, Int) -> Unit {
    public override fun invoke(p0: Composer?, p1: Int) {
        // The low bit is always set, so a `$$changed` of 0 arrives as 1.
        val i: Int = ComposeSupport.updateChangedFlags(`$$changed` or 1)

        h_2.f(`$modifier`, `$config`, `$onClickSettingClick`, `$onBackClick`, `$onPremiumClick`, `$onDismiss`, p0, i)

    }

}
