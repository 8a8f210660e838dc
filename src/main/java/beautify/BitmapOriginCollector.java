/*
 * Suspend lambda that receives a Bitmap and sets it as the origin image on the host activity's
 * beautifyView. create builds a new collector for the same host and stores the argument in bitmap.
 * invoke runs that copy's invokeSuspend, which returns Unit without suspending.
 */
package beautify;

import android.graphics.Bitmap;

import coroutines.SuspendLambda;

import continuations.Continuation;
import coroutineintrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.binding.BeautifyBinding;

public final class BitmapOriginCollector extends SuspendLambda implements Function2 {

	public Object bitmap;

	public final BaseBeautifyActivity host;

	public BitmapOriginCollector(BaseBeautifyActivity host, Continuation completion) {
		super(2, completion);
		this.host = host;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// A new instance per element keeps each bitmap apart from the ones before it.
		BitmapOriginCollector createdFlow = new BitmapOriginCollector(host, completion);
		createdFlow.bitmap = value;
		return createdFlow;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((BitmapOriginCollector) create((Bitmap) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows a failed resume result before the view is touched.
		ResultKt.throwOnFailure(result);
		Bitmap bitmap = (Bitmap) this.bitmap;
		int companionId = BaseBeautifyActivity.companionId;
		((BeautifyBinding) host.getBinding()).beautifyView.setBitmapOrigin(bitmap);
		return Unit.INSTANCE;
	}

}
