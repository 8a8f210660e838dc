/*
 * Lazy-value and click callbacks for RewardDialog, selected by kind. Kinds 0 to 3 read the
 * dialog's arguments: kind 0 restores a FittingState, and kinds 1 to 3 read boolean flags with
 * defaults false, false and true. Kind 4 runs the confirm handler and any other kind runs the
 * dismiss handler, and each of them then closes the dialog.
 */
package app.ui.dialog;

import expand.CancelHandler;

import bundle.BundleFactory;

import android.os.BaseBundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArgumentsLambda implements Function0 {
    public final int kind;
    public final RewardDialog owner;

    public ArgumentsLambda(RewardDialog rewardDialog, int i) {
        this.kind = i;
        this.owner = rewardDialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Uses requireArguments rather than the null-checked getArguments of the other
                // branches; a missing FittingState yields Exit.
                FittingState fittingState = (FittingState) BundleFactory.fromBundle(this.owner.requireArguments(), FittingState.class);
                return fittingState == null ? FittingState.Exit : fittingState;
            }
            case 1: {
                BaseBundle arguments = this.owner.getArguments();
                return Boolean.valueOf(arguments != null ? arguments.getBoolean("GONE_ADS_REWARD", false) : false);
            }
            case 2: {
                BaseBundle arguments = this.owner.getArguments();
                return Boolean.valueOf(arguments != null ? arguments.getBoolean("GONE_CONTENT_DIALOG", false) : false);
            }
            case 3: {
                BaseBundle arguments = this.owner.getArguments();
                return Boolean.valueOf(arguments != null ? arguments.getBoolean("IS_CANCELABLE", true) : true);
            }
            case 4: {
                CancelHandler cancelHandler = this.owner.binding;
                // The binding may be null; the dialog is closed either way.
                if (cancelHandler != null) {
                    cancelHandler.onConfirm.invoke();
                }
                this.owner.close(false, false);
                return Unit.INSTANCE;
            }
            default: {
                CancelHandler cancelHandler2 = this.owner.binding;
                if (cancelHandler2 != null) {
                    cancelHandler2.onDismiss.invoke();
                }
                this.owner.close(false, false);
                return Unit.INSTANCE;
            }
        }
    }
}
