/*
 * Renders the paywall route. On each call it reads isSubscribed from the state holder, remembers a
 * back callback keyed on the navigator, and remembers a purchase-complete callback keyed on the
 * view model and the navigator. It then passes all three to PaywallContent.render. The second
 * callback is ActionLambda kind 0, which marks the paywall state and navigates to "thankyou".
 */
package app.navigation

import functions.QuadFunction
import nav.NavigationController
import paywallui.PaywallContent
import runtime.GroupComposer
import runtime.GroupComposerImpl
import runtime.SlotDefaults
import runtime.ValueState

class PaywallRouteComposable(
    val navigator: NavigationController,
    val viewModelHolder: PaywallViewModel,
    val stateHolder: ValueState,
) : QuadFunction {
    override fun call(scope: Any?, entry: Any?, composerParam: Any?, flags: Any?): Any? {
        val composer = composerParam as GroupComposer
        // The state is read at call time, so every recomposition renders the current subscription
        // flag.
        val isSubscribed = (stateHolder.value as PaywallUiState).isSubscribed
        val composerImpl = composer as GroupComposerImpl
        composerImpl.startGroup(-1795636891)
        val _navigator = navigator
        val navigate = composerImpl.changed(_navigator)
        var rememberedValue = composerImpl.rememberedValue()
        val empty = SlotDefaults.EMPTY
        if (navigate || rememberedValue === empty) {
            // NavCallbackLambda(navigator, 1) is rebuilt only when the navigator changes or the
            // slot is empty.
            rememberedValue = NavCallbackLambda(_navigator, 1)
            composerImpl.updateRememberedValue(rememberedValue)
        }
        val onBackFunction = rememberedValue as Function0<*>
        composerImpl.endGroup(false)
        composerImpl.startGroup(-1795629543)
        val _viewModel = viewModelHolder
        // The non-short-circuit `or` calls changed for both keys on every pass, even when the
        // first one already reports a change.
        val navigate2 = composerImpl.changed(_viewModel) or composerImpl.changed(_navigator)
        var rememberedValue2 = composerImpl.rememberedValue()
        if (navigate2 || rememberedValue2 === empty) {
            rememberedValue2 = ActionLambda(_viewModel, 0, _navigator)
            composerImpl.updateRememberedValue(rememberedValue2)
        }
        val onBackToThankYouFunction = rememberedValue2 as Function0<*>
        composerImpl.endGroup(false)
        PaywallContent.render(
            null,
            null,
            isSubscribed,
            onBackFunction,
            onBackToThankYouFunction,
            composerImpl,
            0
        )
        return Unit
    }
}
