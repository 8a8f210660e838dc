/*
 * Composable body with two forms, selected by kind. Kind 0 draws the beauty feature top bar from a
 * BeautyFeatureUiState and three callbacks. Kind 1 binds a back stack entry to an ItemCallback
 * effect and renders a ScaffoldHost around a nested composable lambda. Each constructor fills the
 * five generic slots in its own order and sets kind, and invoke casts the slots back in that
 * order. Both branches remember the callback they build and rebuild it only when its inputs change
 * or nothing is remembered yet.
 */
package app.feature.beauty;

import runtime.Composer;

import runtime.ComposeSupport;

import runtime.ComposerImpl;

import runtime.ComposerKeys;

import app.navigation.ActionLambda;

import app.ui.common.AppHelpers;

import app.ui.layout.ComposableLambdaWrapper;

import actions.ItemAction;

import scaffold.ScaffoldState;

import interaction.UiAction;

import callbacks.ItemCallback;

import lambdas.ComposableLambdas;

import host.ScaffoldHost;

import backstack.BackStackEntry;

import collections.ItemCollection;

import collections.ItemCollectionRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaGroup implements Function2 {
    /**
     * 0 for the top-bar constructor and 1 for the back-stack constructor; invoke treats any value
     * other than 0 as the second branch.
     */
    public final int kind;
    public final Object fifth;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    public ComposeLambdaGroup(BackStackEntry backStackEntry, ItemCollection itemCollectionRef, ScaffoldState scaffoldState, UiAction uiAction, ItemCollectionRef itemCollectionRef2) {
        this.kind = 1;
        this.first = backStackEntry;
        this.second = itemCollectionRef;
        this.third = scaffoldState;
        this.fourth = uiAction;
        this.fifth = itemCollectionRef2;
    }

    /**
     * The slot order differs from the parameter order: the ItemAction goes to fifth, and the
     * second and third callbacks go to third and fourth, which the kind 0 branch of invoke relies
     * on.
     */
    public ComposeLambdaGroup(BeautyFeatureUiState beautyFeatureUiState, Function0 function0, ItemAction itemAction, Function0 function02, Function0 function03) {
        this.kind = 0;
        this.first = beautyFeatureUiState;
        this.second = function0;
        this.fifth = itemAction;
        this.third = function02;
        this.fourth = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The body runs unless the low two bits of the flags equal 2 and the composer also
                // reports it is skipping; in that case the whole group is skipped.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).skipping()) {
                    BeautyFeatureUiState beautyFeatureUiState = (BeautyFeatureUiState) this.first;
                    ComposerImpl composer2 = (ComposerImpl) composer;
                    composer2.startReplaceableGroup(2129735384);
                    boolean changed = composer2.changed(this.fifth);
                    Function0 function0 = (Function0) this.third;
                    boolean changed2 = changed | composer2.changedInstance(function0);
                    Object rememberedValue = composer2.rememberedValue();
                    // The ActionLambda is rebuilt when the ItemAction or the third callback
                    // changed, or on first composition when the slot holds ComposerKeys.Empty.
                    // Otherwise the remembered instance is reused, so the top bar receives the
                    // same callback object across recompositions.
                    if (changed2 || rememberedValue == ComposerKeys.Empty) {
                        rememberedValue = new ActionLambda((ItemAction) this.fifth, 5, function0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    composer2.endReplaceableGroup(false);
                    AppHelpers.renderTopBar(beautyFeatureUiState.backButton, beautyFeatureUiState.downloadButton, beautyFeatureUiState.shareButton, (Function0) this.second, (Function0) rememberedValue, (Function0) this.fourth, (Composer) composer2, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).skipping()) {
                    ComposerImpl composer4 = (ComposerImpl) composer3;
                    boolean changed3 = composer4.changed((BackStackEntry) this.first);
                    ItemCollection itemCollection = (ItemCollection) this.second;
                    boolean changed4 = changed3 | composer4.changed(itemCollection);
                    Object rememberedValue2 = composer4.rememberedValue();
                    // Only the back stack entry and the item collection are keys here, so a new
                    // UiAction alone does not rebuild the ItemCallback.
                    if (changed4 || rememberedValue2 == ComposerKeys.Empty) {
                        rememberedValue2 = new ItemCallback((UiAction) this.fourth, (BackStackEntry) this.first, itemCollection, 3);
                        composer4.updateRememberedValue(rememberedValue2);
                    }
                    ComposeSupport.bindEffect((BackStackEntry) this.first, (Function1) rememberedValue2, (Composer) composer4);
                    ScaffoldHost.render((BackStackEntry) this.first, (ScaffoldState) this.third, ComposableLambdas.create(-497631156, new ComposableLambdaWrapper((ItemCollectionRef) this.fifth, 3, (BackStackEntry) this.first), composer4), (Composer) composer4, 384);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
