/*
 * Holds the suspended state of NativeAdController.loadAd in result, label and presenter.
 * invokeSuspend stores the resume value, sets the label's sign bit, and calls loadAd again with
 * this object.
 */
package ads.banner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BannerContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public NativeAdController presenter;

    public final NativeAdController owner;

    public BannerContinuation(NativeAdController owner, ContinuationImpl c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAd(this);
    }
}
