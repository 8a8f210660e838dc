/*
 * Coroutine body that takes an image URL string and loads it with Glide into both the zoomOut and
 * the zoomIn views of the activity's editor panel binding. create stores the received argument in
 * value, and invoke builds and runs a fresh instance for each URL, so each call works on its own
 * URL. No step suspends.
 */
package app.avatar;

import app.base.ui.BaseActivity;

import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.binding.EditorPanelBinding;

public final class ClothesImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final GlowifyVslEditClothesActivity this$0;

    public ClothesImageLoader(GlowifyVslEditClothesActivity $activity, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        ClothesImageLoader clothesImageLoader = new ClothesImageLoader(this.this$0, $completion);
        // The URL reaches the body only through this field; invokeSuspend reads it back and casts
        // it to String.
        clothesImageLoader.value = obj;
        return clothesImageLoader;
    }

    @Override
    public final Object invoke(Object url, Object $completion) {
        return ((ClothesImageLoader) create((String) url, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        String url = (String) this.value;
        BaseActivity activity = this.this$0;
        // Two separate Glide requests are built from the same URL, one per view, and each into
        // call starts its own load.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(activity).load(url);
        request.into(((EditorPanelBinding) activity.getBinding()).zoomOut);
        com.bumptech.glide.Glide.with(activity).load(url).into(((EditorPanelBinding) activity.getBinding()).zoomIn);
        return Unit.INSTANCE;
    }
}
