/*
 * Restartable composable call that keeps one shared set of captured arguments and sends them, by
 * kind, either to NetworkScreens.render with a BeautyFeatureUiState target or to
 * BillingUtils.ShareScreen with a ShareModel target. Here kind is the last constructor argument,
 * so the caller picks the branch: 0 selects the network screen and every other value selects the
 * share screen.
 */
package app.feature.beauty;

import runtime.Composer;

import runtime.ComposeSupport;

import ads.banner.NativeAdController;

import app.network.NetworkScreens;

import billing.ui.BillingUtils;

import events.NavigationEvent;

import share.ShareModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaPair implements Function2 {
    public final int kind;
    public final NativeAdController owner;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function1 onValueChange;
    /**
     * Typed as Object because its concrete class depends on kind; a mismatch fails with
     * ClassCastException in invoke.
     */
    public final Object target;
    public final NavigationEvent navigation;
    public final int changed;

    public ComposeLambdaPair(NativeAdController owner2, Object obj, Function0 function0, Function0 function02, Function0 function03, Function1 function1, NavigationEvent navigationEvent, int i, int i2) {
        this.kind = i2;
        this.owner = owner2;
        this.target = obj;
        this.onFirst = function0;
        this.onSecond = function02;
        this.onThird = function03;
        this.onValueChange = function1;
        this.navigation = navigationEvent;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // The flags argument is discarded after a null check, and the stored flags with
                // bit 1 set are passed on instead.
                NetworkScreens.render(this.owner, (BeautyFeatureUiState) this.target, this.onFirst, this.onSecond, this.onThird, this.onValueChange, this.navigation, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                BillingUtils.ShareScreen(this.owner, (ShareModel) this.target, this.onFirst, this.onSecond, this.onThird, this.onValueChange, this.navigation, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
