/*
 * Three-argument suspend lambda whose kind selects one of three combiners. Kind 0 pairs two pairs.
 * Kind 1 puts a list into a BeautifyTemplateUiState copy. Kind 2 finds the ClothItem whose clothId
 * matches a Long among all items of a list of StyleCategory. invoke builds a fresh instance of the
 * same kind, stores the first two arguments in first and second, and runs invokeSuspend on it at
 * once, so no branch suspends.
 */
package app.feature.beauty;

import app.beautify.BeautifyTemplateUiState;

import app.style.model.ClothItem;

import app.style.model.StyleCategory;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class PairFilterCoroutine extends SuspendLambda implements Function3 {
    /**
     * Fixed per instance and copied into each instance that invoke creates; any value other than 0
     * or 1 takes the cloth lookup branch.
     */
    public final int kind;
    /**
     * Set by invoke on the fresh instance before invokeSuspend reads it; invoke never reads these
     * fields on the instance it was called on.
     */
    public Object first;
    public Object second;

    public PairFilterCoroutine(int ix, int kind, Continuation continuation) {
        super(ix, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) p1;
                Pair pair2 = (Pair) p2;
                Continuation continuation = (Continuation) p3;
                PairFilterCoroutine pairFilterCoroutine = new PairFilterCoroutine(3, 0, continuation);
                pairFilterCoroutine.first = pair;
                pairFilterCoroutine.second = pair2;
                return pairFilterCoroutine.invokeSuspend(Unit.INSTANCE);
            case 1:
                BeautifyTemplateUiState beautifyTemplateUiState = (BeautifyTemplateUiState) p1;
                List list = (List) p2;
                Continuation continuation2 = (Continuation) p3;
                PairFilterCoroutine pairFilterCoroutine2 = new PairFilterCoroutine(3, 1, continuation2);
                pairFilterCoroutine2.first = beautifyTemplateUiState;
                pairFilterCoroutine2.second = list;
                return pairFilterCoroutine2.invokeSuspend(Unit.INSTANCE);
            default:
                Long l = (Long) p1;
                List list2 = (List) p2;
                Continuation continuation3 = (Continuation) p3;
                PairFilterCoroutine adapter = new PairFilterCoroutine(3, 2, continuation3);
                adapter.first = l;
                adapter.second = (List) list2;
                return adapter.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure($result);
                return TuplesKt.to((Pair) this.first, (Pair) this.second);
            case 1:
                ResultKt.throwOnFailure($result);
                return BeautifyTemplateUiState.copy((BeautifyTemplateUiState) this.first, null, null, 0, null, (List) this.second, false, 223);
            default:
                ResultKt.throwOnFailure($result);
                Long l = (Long) this.first;
                Iterable iterable = (Iterable) ((List) this.second);
                // Flattens all categories and looks up the item with the given id.
                ArrayList arrayList = new ArrayList();
                for (Object collection : iterable) {
                    CollectionsKt.addAll(arrayList, ((StyleCategory) (collection)).items);
                }
                // Returns the first match in category order, then item order, so a duplicate
                // clothId resolves to its earliest occurrence; a null id or no match gives null.
                // For example, with id 7 and categories [[3, 7], [7]], the item 7 of the first
                // category is returned.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    long clothId = ((ClothItem) next).clothId;
                    if (l != null && clothId == l.longValue()) {
                        return next;
                    }
                }
                return null;
        }
    }
}
