/*
 * Coroutine body that rebuilds the list of visible beauty features each time it runs.
 * invokeSuspend walks the shared EventFilters.items and maps each item's category ordinal to one
 * flag of the owner's torveTixConfig features. It then publishes the kept items into owner.state
 * with a compare-and-set retry loop. create and invoke only rebind the same owner to a new
 * continuation.
 */
package app.feature.beauty;

import analytics.EventFilters;

import coroutineintrinsics.CoroutineSingletons;

import continuations.Continuation2;

import coroutines.SuspendLambda;

import coroutinescope.CoroutineScope;

import flows.MutableStateFlow;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lazyutils.IllegalStateResult;

/**
 * Filters the global feature items by torveTixConfig and stores the result in the UI state.
 */
public final class FilterStateCoroutine extends SuspendLambda implements Function2 {
    public final BeautyViewModel owner;

    public FilterStateCoroutine(BeautyViewModel beautyViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = beautyViewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new FilterStateCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FilterStateCoroutine) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Keeps only the features that are enabled in the config.
        List arrayList = new ArrayList();
        for (Object next : (Iterable) EventFilters.items) {
            boolean enabled;
            // Maps category ordinals 0 through 8 to the nine feature flags, in case order. An
            // ordinal outside that range throws IllegalStateResult, which aborts the whole pass
            // before the state is touched. For example, an item whose category has ordinal 4 is
            // kept only when hasBlush returns true.
            switch (((FeatureItem) (next)).categoryBeauty.ordinal()) {
                case 0:
                    enabled = this.owner.torveTixConfig.features.hasSmooth();
                    break;
                case 1:
                    enabled = this.owner.torveTixConfig.features.hasWhiten();
                    break;
                case 2:
                    enabled = this.owner.torveTixConfig.features.hasFilter();
                    break;
                case 3:
                    enabled = this.owner.torveTixConfig.features.hasSticker();
                    break;
                case 4:
                    enabled = this.owner.torveTixConfig.features.hasBlush();
                    break;
                case 5:
                    enabled = this.owner.torveTixConfig.features.hasEyeBig();
                    break;
                case 6:
                    enabled = this.owner.torveTixConfig.features.hasFace();
                    break;
                case 7:
                    enabled = this.owner.torveTixConfig.features.hasBody();
                    break;
                case 8:
                    enabled = this.owner.torveTixConfig.features.hasMakeup();
                    break;
                default:
                    throw new IllegalStateResult(0);
            }
            // Kept items stay in their source order. An empty source, or all flags off, yields an
            // empty list, and that empty list is still written to the state.
            if (enabled) {
                arrayList.add(next);
            }
        }
        MutableStateFlow mutableStateFlow = this.owner.state;
        // Retries on contention so the filtered list is applied to the latest state value rather
        // than to a stale copy.
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, BeautyFeatureUiState.copy((BeautyFeatureUiState) value, 0, 0, 0, arrayList, null, null, null, null, 7935))) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
