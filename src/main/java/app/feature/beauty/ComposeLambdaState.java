/*
 * Restartable composable call that redraws a text button through AppHelpers.renderTextButton,
 * using the name, the two long values, the navigation event and the action callback captured at
 * construction.
 */
package app.feature.beauty;

import runtime.Composer;

import runtime.ComposeSupport;

import app.ui.common.AppHelpers;

import events.NavigationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaState implements Function2 {
    public final Function0 onAction;
    public final NavigationEvent navigation;
    public final String name;
    public final long endId;
    public final long startId;
    public final int changed;

    public ComposeLambdaState(String str, long j, long j2, NavigationEvent navigationEvent, Function0 function0, int i) {
        this.name = str;
        this.startId = j;
        this.endId = j2;
        this.navigation = navigationEvent;
        this.onAction = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // getClass on the flags argument throws for null. The renderer receives the stored changed
        // flags with bit 1 set, passed through updateChangedFlags.
        AppHelpers.renderTextButton(this.name, this.startId, this.endId, this.navigation, this.onAction, composer, ComposeSupport.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
