/*
 * Renders the start screen. It first keeps two callbacks in the composer's remembered slots, each
 * inside its own group, and then passes them to StartContent.render. The first callback depends on
 * the activity and the second on nothing.
 */
package app.navigation

import actions.IndexedLambda
import android.app.Activity
import functions.QuadFunction
import runtime.GroupComposer
import runtime.GroupComposerImpl
import runtime.SlotDefaults
import startui.StartContent

class ActivityRouteComposable(
    val activity: Activity,
) : QuadFunction {
    override fun call(scope: Any?, entry: Any?, composerParam: Any?, flags: Any?): Any? {
        val composer = composerParam as GroupComposer
        val composerImpl = composer as GroupComposerImpl

        // This group rebuilds ActivityLambda(activity, 5) only when the activity differs from the
        // last pass or the slot is still empty, so recompositions keep the same callback.
        composerImpl.startGroup(-1795615207)
        val _activity = activity
        val navigate = composerImpl.changed(_activity)
        var rememberedValue = composerImpl.rememberedValue()
        val empty = SlotDefaults.EMPTY
        if (navigate || rememberedValue === empty) {
            rememberedValue = ActivityLambda(_activity, 5)
            composerImpl.updateRememberedValue(rememberedValue)
        }
        val onPermissionGranted = rememberedValue as Function0<*>
        composerImpl.endGroup(false)

        // No key is checked here, so IndexedLambda(7) is created once and reused for as long as
        // the slot lives.
        composerImpl.startGroup(-1795609982)
        var rememberedValue2 = composerImpl.rememberedValue()
        if (rememberedValue2 === empty) {
            rememberedValue2 = IndexedLambda(7)
            composerImpl.updateRememberedValue(rememberedValue2)
        }
        val onMediaSelected = rememberedValue2 as Function0<*>
        composerImpl.endGroup(false)
        StartContent.render(
            null,
            null,
            onPermissionGranted,
            onMediaSelected,
            composerImpl,
            3072
        )
        return Unit
    }
}
