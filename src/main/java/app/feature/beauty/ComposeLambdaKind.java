/*
 * Restartable composable call that re-invokes one of two renderers with the arguments it captured.
 * Kind 0 redraws the top bar through AppHelpers.renderTopBar, and kind 1 draws
 * BillingUtils.TitleBar. The two constructors differ in the type of the first captured object and
 * in which field holds the third callback, and invoke casts those fields according to kind.
 */
package app.feature.beauty;

import runtime.Composer;

import runtime.ComposeSupport;

import app.ui.common.AppHelpers;

import billing.ui.BillingUtils;

import events.NavigationEvent;

import topbar.TopBarState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaKind implements Function2 {
    /**
     * 0 selects the top bar, and any other value selects the title bar.
     */
    public final int kind;
    public final Object first;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Object second;
    public final int x;
    public final int y;
    public final int changed;

    public ComposeLambdaKind(int i, int i2, TopBarState topBarState, Function0 function0, Function0 function02, Function0 function03, int i3) {
        this.kind = 0;
        this.x = i;
        this.y = i2;
        this.first = topBarState;
        this.onFirst = function0;
        this.onSecond = function02;
        this.second = function03;
        this.changed = i3;
    }

    public ComposeLambdaKind(int i, int i2, String str, NavigationEvent navigationEvent, Function0 function0, Function0 function02, int i3) {
        this.kind = 1;
        this.x = i;
        this.y = i2;
        this.first = str;
        this.second = navigationEvent;
        this.onFirst = function0;
        this.onSecond = function02;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The flags argument is only unboxed, so a null there fails. The renderer instead
                // receives the stored changed flags with bit 1 set, passed through
                // ComposeSupport.updateChangedFlags.
                AppHelpers.renderTopBar(this.x, this.y, (TopBarState) this.first, this.onFirst, this.onSecond, (Function0) this.second, composer, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                BillingUtils.TitleBar(this.x, this.y, (String) this.first, (NavigationEvent) this.second, this.onFirst, this.onSecond, composer, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
