/*
 * Coroutine body that records one more free hair or outfit generation in the clothes preferences,
 * then asks the view model to show a reward offer once the count meets the free limit. create
 * copies the view model and the weak activity reference into a fresh instance, and invoke runs
 * that instance at once. invokeSuspend finishes without suspending. The view model's isHair flag,
 * read when the body runs rather than when it is built, picks which counter is used.
 */
package app.avatar;

import android.content.SharedPreferences;

import app.prefs3.ClothesPrefs;

import continuations.Continuation;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import coroutinescope.CoroutineScope;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import utils.HashUtils;

public final class ClothesGenerationCheck extends SuspendLambda implements Function2 {
    public final ClothesEditViewModel this$0;
    public final WeakReference $activityRef;

    public ClothesGenerationCheck(ClothesEditViewModel clothesEditViewModel, WeakReference weakReference, Continuation continuation) {
        super(2, continuation);
        this.this$0 = clothesEditViewModel;
        this.$activityRef = weakReference;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClothesGenerationCheck(this.this$0, this.$activityRef, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClothesGenerationCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ClothesEditViewModel viewModel = this.this$0;
        boolean isHair = viewModel.isHair;
        WeakReference activityRef = this.$activityRef;
        ClothesPrefs clothesPrefs = viewModel.pref;
        // counts one more free generation and checks whether the free limit is now reached
        if (isHair) {
            // Nothing is counted when canGenerateHair returns false, so the counter grows only on
            // allowed generations.
            if (viewModel.canGenerateHair()) {
                // Reads the stored count, 0 if absent, and adds one; a stored 2 becomes 3.
                int i = clothesPrefs.prefs.getInt("count_number_gen_hair_free", 0) + 1;
                SharedPreferences prefs = clothesPrefs.prefs;
                HashUtils.putInt(prefs, "sharePref", "count_number_gen_hair_free", i);
                // The count is read back after the write and compared with the limit, which
                // defaults to 1. The test is equality, so with a limit of 3 the reward step runs
                // when the count is exactly 3 and not at 4.
                if (prefs.getInt("count_number_gen_hair_free", 0) == prefs.getInt("hair_gen_free_times", 1)) {
                    viewModel.showHairRewardIfNeeded(activityRef);
                }
            }
        } else if (viewModel.canGenerateOutfit()) {
            // Outfits are counted the same way, with their own counter key and their own limit
            // key.
            int i2 = clothesPrefs.prefs.getInt("count_number_gen_outfit_free", 0) + 1;
            SharedPreferences prefs2 = clothesPrefs.prefs;
            HashUtils.putInt(prefs2, "sharePref", "count_number_gen_outfit_free", i2);
            if (prefs2.getInt("count_number_gen_outfit_free", 0) == prefs2.getInt("outfit_gen_free_times", 1)) {
                viewModel.showOutfitRewardIfNeeded(activityRef);
            }
        }
        return Unit.INSTANCE;
    }
}
