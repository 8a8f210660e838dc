/*
 * Reacts to each lifecycle event for a NativeAdController's banner. invoke wraps the
 * Lifecycle.Event in a fresh instance through create and runs invokeSuspend once, without
 * suspending. ON_CREATE hides the native container and the shimmer when the owner reports it is
 * not available. ON_RESUME cancels the ad when internet is not allowed and the loading guard is
 * set. ON_PAUSE stops auto refresh on a MaxAdView banner while ads are enabled. ON_STOP logs
 * "cancelAutoReload".
 */
package ads.banner;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.ads.banner.LoadedBanner;

import com.applovin.mediation.ads.MaxAdView;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BannerLifecycleCollector extends SuspendLambda implements Function2 {
    public Object event;

    public final NativeAdController owner;

    public BannerLifecycleCollector(NativeAdController owner, Continuation c) {
        super(2, c);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        BannerLifecycleCollector collector = new BannerLifecycleCollector(this.owner, continuation);
        collector.event = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        return ((BannerLifecycleCollector) create((Lifecycle.Event) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Lifecycle.Event lifecycleEvent = (Lifecycle.Event) this.event;
        // Visibility 8 is View.GONE, so neither view keeps layout space; a null view is skipped.
        if (lifecycleEvent == Lifecycle.Event.ON_CREATE) {
            if (!this.owner.isAvailable()) {
                View nativeContainer = this.owner.nativeContainer;
                if (nativeContainer != null) {
                    nativeContainer.setVisibility(8);
                }
                View shimmerLayout = this.owner.shimmerLayout;
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(8);
                }
            }
        }
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME && !this.owner.isInternetAllowed()) {
            // cancelAd runs only while the owner's loadingGuard reads true, so a resume with
            // nothing guarded does nothing.
            if (this.owner.loadingGuard.get()) {
                this.owner.cancelAd();
            }
        }
        if (lifecycleEvent == Lifecycle.Event.ON_PAUSE) {
            // Any throwable from reading the ad view or stopping refresh is caught and wrapped in
            // a Result, so a failing SDK call does not end the collector.
            try {
                Result.Companion companion = Result.Companion;
                NativeAdController nativeAdController = this.owner;
                LoadedBanner currentAd = nativeAdController.currentAd;
                // With no current ad, adView is null, so the instanceof test fails and nothing is
                // stopped.
                View adView = currentAd != null ? currentAd.bannerAd.getAdView() : null;
                if (adView instanceof MaxAdView && nativeAdController.config2.isAdEnabled()) {
                    ((MaxAdView) adView).stopAutoRefresh();
                }
                Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                Result.constructor_impl(ResultKt.createFailure(th));
            }
        }
        if (lifecycleEvent == Lifecycle.Event.ON_STOP) {
            this.owner.log("cancelAutoReload");
            try {
                Result.constructor_impl(null);
            } catch (Throwable th) {
                Result.Companion companion = Result.Companion;
                Result.constructor_impl(ResultKt.createFailure(th));
            }
        }
        return Unit.INSTANCE;
    }
}
