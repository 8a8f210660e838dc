/*
 * Applies each ViewState to the owner's banner views. invoke stores the state in a fresh instance
 * through create and runs invokeSuspend once, without suspending. It sets the visibility of the
 * native container and the shimmer from the state's type. On a LoadedResult it passes the result
 * to renderAd with the owner's bannerHeight.
 */
package ads.banner;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.banner.EmptyState;
import app.ads.banner.LoadedResult;
import app.ads.banner.LoadingState;
import app.ads.banner.ViewState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BannerStateCollector extends SuspendLambda implements Function2 {
    public Object state;

    public final NativeAdController owner;

    public BannerStateCollector(NativeAdController owner, Continuation c) {
        super(2, c);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        BannerStateCollector collector = new BannerStateCollector(this.owner, continuation);
        collector.state = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BannerStateCollector) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ViewState viewState = (ViewState) this.state;
        FrameLayout nativeContainer2 = this.owner.nativeContainer;
        if (nativeContainer2 != null) {
            // The container is VISIBLE (0) unless the state is loading or internet is not allowed;
            // then it is GONE (8).
            nativeContainer2.setVisibility(!(viewState instanceof LoadingState) && this.owner.isInternetAllowed() ? 0 : 8);
        }
        View shimmerLayout = this.owner.shimmerLayout;
        if (shimmerLayout != null) {
            // The shimmer shows only for an EmptyState while no ad is held: EmptyState with a null
            // currentAd gives 0, and every other case gives 8.
            shimmerLayout.setVisibility(!(viewState instanceof EmptyState) || this.owner.currentAd != null ? 8 : 0);
        }
        if (viewState instanceof LoadedResult) {
            // Rendering needs the container, so a null container skips it.
            if (nativeContainer2 != null) {
                this.owner.renderAd(nativeContainer2, ((LoadedResult) viewState).result, this.owner.bannerHeight);
            }
        }
        return Unit.INSTANCE;
    }
}
