/*
 * Callback that opens AllFeatureActivity through FeatureLauncher with the captured key, request
 * code and flag, then finishes the launching activity.
 */
package app.feature.beauty;

import android.app.Activity;

import app.launcher.FeatureLauncher;

import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
    public final Activity activity;
    public final boolean flag;
    public final String key;
    public final int requestCode;

    public FinishActivityAction(Activity activity, int i, String str, boolean z) {
        this.activity = activity;
        this.requestCode = i;
        this.key = str;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        int i = AllFeatureActivity.mode;
        FeatureLauncher.startAllFeatureActivity(this.activity, this.key, this.requestCode, this.flag);
        // The launch comes first, so the new screen is started before this one closes. A Throwable
        // from finish is caught and converted with createFailure, and invoke returns Unit either
        // way.
        try {
            this.activity.finish();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
