/*
 * Suspend lambda that takes an int position and switches the host's beautifyView report and
 * compare features together. Both are on for any value except -1 and both are off for -1. create
 * copies the host and unboxes the argument into enabled. invoke runs a fresh instance's
 * invokeSuspend, which returns Unit without suspending.
 */
package beautify;

import coroutines.SuspendLambda;

import continuations.Continuation;
import coroutineintrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.beauty.edit.BaseBindingActivity;

import ui.binding.BeautifyBinding;

/**
 * Enables report and compare when a position is selected, and disables them for -1.
 */
public final class EnableReportCollector extends SuspendLambda implements Function2 {

	public final BaseBeautifyActivity host;

	public int enabled;

	public EnableReportCollector(BaseBeautifyActivity host, Continuation completion) {
		super(2, completion);
		this.host = host;
	}

	@Override
	public final Continuation create(Object intValue, Continuation completion) {
		EnableReportCollector activity = new EnableReportCollector(host, completion);
		// Unboxing through Number accepts any boxed numeric type. A null argument throws
		// NullPointerException.
		activity.enabled = ((Number) intValue).intValue();
		return activity;
	}

	@Override
	public final Object invoke(Object intValue, Object completion) {
		return ((EnableReportCollector) create(((Number) intValue).intValue(), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure($result);
		int e = enabled;
		BaseBindingActivity activity = host;

		// Only -1 disables. For example, position 0 or 5 turns both report and compare on.
		if (e != -1) {
			int companionId = BaseBeautifyActivity.companionId;
			((BeautifyBinding) activity.getBinding()).beautifyView.setEnableReport(true);
			((BeautifyBinding) activity.getBinding()).beautifyView.setEnableCompare(true);
		} else {
			int companionId = BaseBeautifyActivity.companionId;
			((BeautifyBinding) activity.getBinding()).beautifyView.setEnableReport(false);
			((BeautifyBinding) activity.getBinding()).beautifyView.setEnableCompare(false);
		}

		return Unit.INSTANCE;
	}

}
